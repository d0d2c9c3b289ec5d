/*
 * Wraps one adaptive MAX banner view that the constructor creates and pins to the bottom of the
 * activity's content. loadBanner requests an ad, guarded by the loading flag. The load callbacks
 * clear that flag and count consecutive failures in retryCount, which only feeds the log text.
 * After destroy, bannerView is null, so loadBanner and every listener callback return at once.
 */
package ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.tornelin.supersdk.SuperSdk;
import com.safedk.android.internal.special.SpecialsBridge;

public final class BannerAd implements MaxAdViewAdListener {

    /**
     * Null after destroy, which is how every method here detects a destroyed banner.
     */
    public MaxAdView bannerView;
    public boolean loading;
    public int retryCount;
    public boolean debugLogging;

    public BannerAd(boolean debug, MaxAdRevenueListener revenueListener) {
        this.debugLogging = debug;
        // The view is built on SuperSdk.activity, not on AdManager's activity, so that field must
        // be set first.
        Activity activity = SuperSdk.activity;

        bannerView = new MaxAdView("YOUR_BANNER_AD_UNIT_ID", activity);
        bannerView.setPlacement("Home");
        bannerView.setListener(this);
        bannerView.setRevenueListener(revenueListener);

        // The height is the adaptive banner height for this activity, converted from dp to pixels.
        // The width matches the parent.
        int heightPx = AppLovinSdkUtils.dpToPx(activity, MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight());
        bannerView.setExtraParameter("adaptive_banner", "true");
        var layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                heightPx);
        // Anchors the banner to the bottom edge, centred horizontally.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        activity.addContentView(bannerView, layoutParams);
    }

    /**
     * The view is removed from its parent before being destroyed, so it leaves the layout.
     * bannerView is nulled last, which turns later callbacks into no-ops.
     */
    public void destroy() {
        debugLogging = false;
        loading = false;
        retryCount = 0;
        if (bannerView != null) {
            ViewParent viewParent = bannerView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(bannerView);
            }
            SpecialsBridge.maxAdViewDestroy(bannerView);
        }
        bannerView = null;
    }

    public void loadBanner() {
        if (bannerView == null) return;
        // A load already in flight is not started again.
        if (loading) return;

        if (debugLogging) {
            // The attempt number shown is retryCount + 1, so after two failed loads it logs
            // attempt 3.
            Log.d("AdUtils", String.format("[%s] 开始加载(%d)...", "Banner", retryCount + 1));
        }
        loading = true;
        bannerView.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (bannerView == null) return;
        if (debugLogging) {
            Log.d("AdUtils", String.format("[%s] 加载成功 --- %s", "Banner", ad.getNetworkName()));
        }
        loading = false;
        retryCount = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (bannerView == null) return;
        if (debugLogging) {
            Log.e("AdUtils", String.format("[%s] 加载失败", "Banner"));
            Log.e("AdUtils", error.toString());
        }
        loading = false;
        // Only counts the failure. No new load is scheduled from here.
        retryCount++;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (bannerView == null) return;
        if (debugLogging) {
            Log.d("AdUtils", String.format("[%s] 被点击", "Banner"));
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (bannerView == null) return;
        if (debugLogging) {
            Log.d("AdUtils", String.format("[%s] 展示成功", "Banner"));
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (bannerView == null) return;
        if (debugLogging) {
            Log.e("AdUtils", String.format("[%s] 展示失败", "Banner"));
            Log.e("AdUtils", error.toString());
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (bannerView == null) return;
        if (debugLogging) {
            Log.d("AdUtils", String.format("[%s] 关闭", "Banner"));
        }
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }
}
