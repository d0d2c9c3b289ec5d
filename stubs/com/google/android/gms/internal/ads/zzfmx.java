// Stand-in for Mobile Ads' timing listener: an event, its start time and a detail.
package com.google.android.gms.internal.ads;

public interface zzfmx {
    void zzb(int event, long startMs, String detail);
}
