// Stand-in helper, not a MAX type: what MAX's full-screen ads (interstitial, rewarded) share.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

abstract class MaxFullscreenAd {
    private final String unit;
    private final MaxAdFormat format;
    private final Handler main = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    MaxFullscreenAd(String unit, MaxAdFormat format) {
        this.unit = unit;
        this.format = format;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    /** Fills at once: onAdLoaded is posted and the ad is then ready. */
    public void loadAd() {
        Log.d("AppLovinSdk", format + " loadAd unit=" + unit);
        main.post(() -> {
            if (listener == null) return; // destroyed, nobody to tell
            ready = true;
            // Always fills; MAX can also report onAdLoadFailed.
            listener.onAdLoaded(new MaxAd(format, null));
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Plays a ready ad to its end (a rewarded one rewards); an ad that is not ready fails. */
    public void showAd(String placement) {
        Log.d("AppLovinSdk", format + " showAd unit=" + unit + " placement=" + placement + " ready=" + ready);
        MaxAd ad = new MaxAd(format, placement);
        boolean shown = ready;
        ready = false;
        // Every event runs in this one main-looper task; in MAX the ad stays on screen until the
        // user closes it.
        main.post(() -> {
            MaxAdListener l = listener;
            if (l == null) return; // destroyed meanwhile
            if (!shown) {
                l.onAdDisplayFailed(ad, new MaxError(-1, "ad not ready"));
                return;
            }
            l.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            if (l instanceof MaxRewardedAdListener) ((MaxRewardedAdListener) l).onUserRewarded(ad, new MaxReward());
            l.onAdHidden(ad);
        });
    }

    public void destroy() {
        Log.d("AppLovinSdk", format + " destroy unit=" + unit);
        listener = null;
        ready = false;
    }
}
