// Stand-in for Mobile Ads' MediationBannerAdCallback: what a mediated ad reports.
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdCallback {
    void reportAdClicked();

    void reportAdImpression();

    void onAdOpened();

    void onAdClosed();
}
