/*
 * Holds one MAX interstitial and tracks its load and show state for AdManager. loadInterstitial
 * starts a load only when none is running, nothing is showing and no ad is ready. Failed loads
 * retry after an exponential backoff. Before a show, AdManager clears displayed, sets showing and
 * stores a pendingCallback. When the ad is hidden or fails to display, that callback is taken
 * once, told whether onAdDisplayed fired, and a new load starts.
 */
package ads;

import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.tornelin.supersdk.SuperSdk;

import java.util.concurrent.TimeUnit;

public final class InterstitialAdHolder implements MaxAdListener {

    public MaxInterstitialAd interstitialAd;
    public boolean loading;
    /**
     * While true, loadInterstitial refuses to start a load.
     */
    public boolean showing;
    public boolean debugLogging;
    /**
     * Set by onAdDisplayed and reported to the callback as the show's success.
     */
    public boolean displayed;

    public int retryCount;

    /**
     * Cleared before it is invoked, so a second hidden or failed event cannot report the same show
     * twice.
     */
    public AdCallback pendingCallback;

    public InterstitialAdHolder(boolean debug, MaxAdRevenueListener revenueListener) {
        this.debugLogging = debug;
        interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", SuperSdk.activity);
        interstitialAd.setListener(this);
        interstitialAd.setRevenueListener(revenueListener);
    }

    /**
     * Nulling interstitialAd makes any retry posted before destroy return at the top of
     * loadInterstitial.
     */
    public void destroy() {
        debugLogging = false;
        loading = false;
        showing = false;
        displayed = false;
        pendingCallback = null;
        retryCount = 0;
        try {
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        interstitialAd = null;
    }

    public void loadInterstitial() {
        if (interstitialAd == null) return;
        if (loading || showing || (interstitialAd != null && interstitialAd.isReady())) {
            return;
        }
        if (debugLogging) {
            Log.d("AdUtils", String.format("[%s] 开始加载(%d)...", "Inter", retryCount + 1));
        }
        loading = true;
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (debugLogging) {
            Log.d("AdUtils", String.format("[%s] 加载成功 --- %s", "Inter", ad.getNetworkName()));
        }
        loading = false;
        retryCount = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (debugLogging) {
            Log.e("AdUtils", String.format("[%s] 加载失败", "Inter"));
            Log.e("AdUtils", error.toString());
        }
        loading = false;
        retryCount++;
        if (interstitialAd != null) {
            // The wait is 2^min(6, retryCount) seconds. For example, retryCount 1 waits 2 s, 3
            // waits 8 s, and from 6 onward the wait stays at 64 s.
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));
            // new Handler() binds to the calling thread's Looper, so the retry runs on the thread
            // that delivered this callback.
            new Handler().postDelayed(this::loadInterstitial, delayMillis);
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (debugLogging) {
            Log.d("AdUtils", String.format("[%s] 被点击", "Inter"));
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (debugLogging) {
            Log.d("AdUtils", String.format("[%s] 展示成功", "Inter"));
        }
        displayed = true;
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (debugLogging) {
            Log.e("AdUtils", String.format("[%s] 展示失败", "Inter"));
            Log.e("AdUtils", error.toString());
        }
        showing = false;
        try {
            // The callback is taken and cleared before the call, so even if reporting throws, it
            // cannot be used again.
            var callback = pendingCallback;
            pendingCallback = null;
            if (callback != null) {
                // A failed display normally reports false here, because displayed was cleared
                // before the show.
                callback.reportToUnity(displayed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadInterstitial();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (debugLogging) {
            Log.d("AdUtils", String.format("[%s] 关闭", "Inter"));
        }
        showing = false;
        try {
            var callback = pendingCallback;
            pendingCallback = null;
            if (callback != null) {
                callback.reportToUnity(displayed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts the next load as soon as the ad closes, so the following show has an ad ready.
        loadInterstitial();
    }
}
