// Stand-in for Mobile Ads' ad event listener: zza and zzc events.
package com.google.android.gms.internal.ads;

public interface zzcwi {
    void zza();

    void zzc();
}
