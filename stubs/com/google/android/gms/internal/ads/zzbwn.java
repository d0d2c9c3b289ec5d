// Stand-in for Mobile Ads' reward parcel: a reward item as it crosses the service boundary.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public final class zzbwn {
    public final RewardItem a;

    public zzbwn(RewardItem reward) {
        a = reward;
    }
}
