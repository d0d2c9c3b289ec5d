// Stand-in for Mobile Ads' MediationRewardedAdCallback: what a mediated rewarded ad reports.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback {
    void onUserEarnedReward(RewardItem reward);

    void onVideoStart();

    void onVideoComplete();
}
