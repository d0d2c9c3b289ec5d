// Stand-in for AppLovin MAX's MaxInterstitialAd: a full-screen ad for one unit.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;

public class MaxInterstitialAd extends MaxFullscreenAd {
    public MaxInterstitialAd(String unit, Activity activity) {
        // The activity is ignored here.
        super(unit, MaxAdFormat.INTERSTITIAL);
    }
}
