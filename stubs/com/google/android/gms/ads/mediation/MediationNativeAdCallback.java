// Stand-in for Mobile Ads' MediationNativeAdCallback: what a mediated native ad's video reports.
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback {
    void onVideoPlay();

    void onVideoPause();

    void onVideoMute();

    void onVideoUnmute();
}
