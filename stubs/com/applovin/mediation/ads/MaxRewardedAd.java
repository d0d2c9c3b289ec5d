// Stand-in for AppLovin MAX's MaxRewardedAd: a rewarded full-screen ad, one per unit.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends MaxFullscreenAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();
    private final Activity activity;

    private MaxRewardedAd(String unit, Activity activity) {
        super(unit, MaxAdFormat.REWARDED);
        this.activity = activity;
    }

    /** One per unit; a new activity (the old one is gone) gets a fresh ad. */
    public static MaxRewardedAd getInstance(String unit, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(unit);
        if (ad == null || ad.activity != activity) {
            ad = new MaxRewardedAd(unit, activity);
            INSTANCES.put(unit, ad);
        }
        return ad;
    }
}
