// Stand-in for Mobile Ads' ad presenter: its listener set (c) and finish listener (m).
package com.google.android.gms.internal.ads;

public final class zzdol {
    public zzdbs c;
    public zzcwi m;
}
