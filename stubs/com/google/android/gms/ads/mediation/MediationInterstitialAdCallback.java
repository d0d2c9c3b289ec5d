// Stand-in for Mobile Ads' MediationInterstitialAdCallback: what a mediated interstitial reports.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdCallback {
    void onAdLeftApplication();
}
