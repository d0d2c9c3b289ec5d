// Stand-in for AppLovin MAX's MaxAdView: a banner, a real View laid over the activity's content.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String unit;
    private String placement;
    private MaxAdViewAdListener listener;

    public MaxAdView(String unit, Context context) {
        super(context);
        this.unit = unit;
        Log.d("AppLovinSdk", "MaxAdView unit=" + unit);
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is dropped, so banners never report revenue here, unlike MAX.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
        Log.d("AppLovinSdk", "BANNER setRevenueListener unit=" + unit);
    }

    /**
     * Ignored beyond the log.
     */
    public void setExtraParameter(String key, String value) {
        Log.d("AppLovinSdk", "BANNER setExtraParameter " + key + "=" + value);
    }

    /** Fills at once: onAdLoaded is posted on the main looper. */
    public void loadAd() {
        Log.d("AppLovinSdk", "BANNER loadAd unit=" + unit + " placement=" + placement);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded(new MaxAd(MaxAdFormat.BANNER, placement));
        });
    }

    /**
     * No refresh happens here, while MAX reloads the banner on a timer.
     */
    public void startAutoRefresh() {
        Log.d("AppLovinSdk", "BANNER startAutoRefresh unit=" + unit);
    }

    public void stopAutoRefresh() {
        Log.d("AppLovinSdk", "BANNER stopAutoRefresh unit=" + unit);
    }

    public void destroy() {
        Log.d("AppLovinSdk", "BANNER destroy unit=" + unit);
        listener = null;
    }
}
