// Stand-in for Mobile Ads' ad event listener: shown (a), loaded (zzb), finished (zzc).
package com.google.android.gms.internal.ads;

public interface zzbrg {
    void a();

    void zzb();

    void zzc();
}
