// Stand-in for Mobile Ads' timing listener: an event and its start time.
package com.google.android.gms.internal.ads;

public interface zzfmf {
    void zza(int event, long startMs);
}
