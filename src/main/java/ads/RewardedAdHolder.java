/*
 * Holds one MAX rewarded ad and its load and show state for AdManager. isReady and loadRewarded
 * share the same readiness test. A load starts only when none is running, nothing is showing and
 * no ad is ready, and failures retry with exponential backoff. Before a show, AdManager clears
 * rewarded and stores a pendingCallback; onUserRewarded then sets rewarded. When the ad closes or
 * fails to display, the callback is taken once, told whether the reward was granted, and the next
 * load starts.
 */
package ads;

import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.tornelin.supersdk.SuperSdk;

import java.util.concurrent.TimeUnit;

public final class RewardedAdHolder implements MaxRewardedAdListener {

    public MaxRewardedAd rewardedAd;
    public boolean loading;
    public boolean showing;
    public boolean debugLogging;
    /**
     * Reported as the show's success, so closing the ad without a reward sends failure.
     */
    public boolean rewarded;

    public int retryCount;

    public AdCallback pendingCallback;

    /**
     * False when rewardedAd is null, so callers need no separate null check.
     */
    public boolean isReady() {
        return rewardedAd != null && rewardedAd.isReady();
    }

    public RewardedAdHolder(boolean debug, MaxAdRevenueListener revenueListener) {
        this.debugLogging = debug;
        // getInstance returns the SDK's rewarded ad object for this ad unit id.
        rewardedAd = MaxRewardedAd.getInstance("YOUR_REWARDED_AD_UNIT_ID", SuperSdk.activity);
        rewardedAd.setListener(this);
        rewardedAd.setRevenueListener(revenueListener);
    }

    public void loadRewarded() {
        if (rewardedAd == null) {
            return;
        }
        if (loading || showing || isReady()) {
            return;
        }
        if (debugLogging) {
            Log.d("AdUtils", String.format("[%s] 开始加载(%d)...", "Reward", retryCount + 1));
        }
        loading = true;
        rewardedAd.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (debugLogging) {
            Log.d("AdUtils", String.format("[%s] 加载成功 --- %s", "Reward", ad.getNetworkName()));
        }
        loading = false;
        retryCount = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (debugLogging) {
            Log.e("AdUtils", String.format("[%s] 加载失败", "Reward"));
            Log.e("AdUtils", error.toString());
        }
        loading = false;
        retryCount++;
        if (rewardedAd != null) {
            // Same backoff as the interstitial: retryCount 2 waits 4 s, capped at 64 s from
            // retryCount 6.
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));
            new Handler().postDelayed(this::loadRewarded, delayMillis);
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (debugLogging) {
            Log.d("AdUtils", String.format("[%s] 被点击", "Reward"));
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (debugLogging) {
            Log.d("AdUtils", String.format("[%s] 展示成功", "Reward"));
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (debugLogging) {
            Log.e("AdUtils", String.format("[%s] 展示失败", "Reward"));
            Log.e("AdUtils", error.toString());
        }
        showing = false;
        try {
            var callback = pendingCallback;
            pendingCallback = null;
            if (callback != null) {
                // Usually false here, since rewarded was cleared before the show.
                callback.reportToUnity(rewarded);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadRewarded();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (debugLogging) {
            Log.d("AdUtils", String.format("[%s] 关闭", "Reward"));
        }
        showing = false;
        try {
            var callback = pendingCallback;
            pendingCallback = null;
            if (callback != null) {
                // Reports the reward flag as it stands when the ad closes. A reward that arrives
                // later finds no callback left to report to.
                callback.reportToUnity(rewarded);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadRewarded();
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        if (debugLogging) {
            Log.d("AdUtils", String.format("[%s] 获得奖励", "Reward"));
        }
        rewarded = true;
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {

    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {

    }
}
