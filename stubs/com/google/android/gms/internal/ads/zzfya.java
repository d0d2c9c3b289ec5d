// Stand-in for Mobile Ads' future callback: failure (zza) or value (zzb).
package com.google.android.gms.internal.ads;

public interface zzfya {
    void zza(Throwable error);

    void zzb(Object value);
}
