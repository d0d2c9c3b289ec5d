// Stand-in for Mobile Ads' value callback.
package com.google.android.gms.internal.ads;

public interface zzcaw {
    void zza(Object value);
}
