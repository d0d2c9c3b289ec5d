// Stand-in for AppLovin MAX's MaxAdFormat: the kinds of ad, and the adaptive banner size.
package com.applovin.mediation;

import android.content.Context;
import android.util.DisplayMetrics;

import com.applovin.sdk.AppLovinSdkUtils;

public enum MaxAdFormat {
    BANNER, INTERSTITIAL, REWARDED;

    public String getLabel() {
        return name();
    }

    /** 50 dp high, or 90 dp (leaderboard) on a display 728 dp wide or more. */
    public AppLovinSdkUtils.Size getAdaptiveSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Only 50 or 90; MAX's adaptive height varies with width.
        return new AppLovinSdkUtils.Size(metrics.widthPixels / metrics.density >= 728 ? 90 : 50);
    }
}
