/*
 * Sets up AppLovin MAX mediation for one activity and owns one rewarded, one interstitial and one
 * banner holder, which loadAds builds and the show methods reuse. initAds applies the privacy
 * flags and starts SDK initialization with an SdkInitHandler, whose callback sets sdkInitialized
 * and calls loadAds. loadAds does nothing until consentReady and sdkInitialized are both true. The
 * show methods take a placement index into the matching placement array and hand a UnityAdReporter
 * to the holder, which reports back when the ad closes or fails. Each holder gets this object as
 * its revenue listener, so every paid impression is forwarded to Tenjin and to analytics.
 */
package ads;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AdSettings;
import com.google.android.gms.internal.measurement.m;
import com.google.android.gms.internal.measurement.zzef;
import com.tornelin.supersdk.SuperSdk;
import com.tenjin.android.TenjinSDK;

public final class AdManager implements MaxAdRevenueListener {

    public Activity activity;
    /**
     * Together with sdkInitialized, gates loadAds.
     */
    public boolean consentReady;
    /**
     * When true, loadAds still loads the rewarded ad but skips the interstitial and the banner.
     */
    public boolean adsSuppressed;
    public boolean sdkInitialized;
    public boolean debugLogging;

    /**
     * The arrays start empty so that the loops and length checks below work before loadAds has
     * filled them.
     */
    public BannerAd[] bannerAds = {};
    public RewardedAdHolder[] rewardedAds = {};
    /**
     * Indexed by the placementId passed to showRewardedAd.
     */
    public String[] rewardedPlacements = {};
    public InterstitialAdHolder[] interstitialAds = {};
    public String[] interstitialPlacements = {};

    public AdManager(Activity activity, boolean debug) {
        this.activity = activity;
        this.debugLogging = debug;
    }

    /**
     * With hasConsentForm false, consent is reported as given without reading preferences. Each
     * call applies the privacy settings again and calls initializeSdk again.
     */
    public void initAds(boolean hasConsentForm) {
        boolean userConsent = true;
        if (hasConsentForm) {
            // 当有Consent表单时从默认配置的SharedPreferences里读取用户同意状态
            SharedPreferences preferences = SuperSdk.getDefaultSharedPreferences();

            if (preferences != null) {
                String purposeConsents = preferences.getString("IABTCF_PurposeConsents", "");
                // A purpose-consent string with no "1" (empty, or all zeros) means no consent. Any
                // other value, or a null preferences store, keeps consent true.
                if (!purposeConsents.contains("1")) {
                    userConsent = false;
                }
            } else {
                userConsent = true;
            }
        }
        AppLovinPrivacySettings.setHasUserConsent(userConsent, activity);
        // Do-not-sell is always true and age-restricted always false, whatever the consent result.
        AppLovinPrivacySettings.setDoNotSell(true, activity);
        AppLovinPrivacySettings.setIsAgeRestrictedUser(false, activity);
        // An empty options array turns on no data processing options for the Audience Network SDK.
        AdSettings.setDataProcessingOptions(new String[0]);

        AppLovinSdk sdk = AppLovinSdk.getInstance(activity);
        sdk.setMediationProvider("max");
        sdk.getSettings().setVerboseLogging(debugLogging);

        if (debugLogging) {
            Log.d("AdUtils", "初始化Ads...");
        }
        // Completion arrives in SdkInitHandler.onSdkInitialized, which sets sdkInitialized and
        // then calls loadAds.
        AppLovinSdk.initializeSdk(activity, new SdkInitHandler(this));
    }

    /**
     * Each call that gets past the guard builds new holders and replaces the arrays. The rewarded
     * ad always starts loading before the suppression check.
     */
    public void loadAds() {
        if (!consentReady || !sdkInitialized) {
            return;
        }

        var rewarded = new RewardedAdHolder(debugLogging, this);
        rewardedAds = new RewardedAdHolder[]{rewarded};
        // The order matters because showRewardedAd indexes this array by placementId: 0 is SpeedX2
        // and 9 is AutoMerge.
        rewardedPlacements = new String[]{
                "SpeedX2",
                "OfflineX4",
                "OpenAirShip",
                "OpenBox",
                "GetPlane",
                "BuyPlane",
                "Buy1Get4",
                "Spin",
                "QuestsX2",
                "AutoMerge"
        };
        rewarded.loadRewarded();

        // When suppressed, interstitialAds, bannerAds and interstitialPlacements keep their
        // previous contents. On a first call these are the empty defaults.
        if (adsSuppressed) return;
        var interstitial = new InterstitialAdHolder(debugLogging, this);
        interstitialAds = new InterstitialAdHolder[]{interstitial};
        // Only placementId 0 (Merge) is a valid index for showInterstitialAd.
        interstitialPlacements = new String[]{
                "Merge",
        };
        for (var it : interstitialAds) {
            it.loadInterstitial();
        }

        // Building the BannerAd already adds its view to the activity's content. loadBanner only
        // requests an ad into that view.
        var bannerHolder = new BannerAd(debugLogging, this);
        bannerAds = new BannerAd[]{bannerHolder};
        for (var it : bannerAds) {
            it.loadBanner();
        }
    }

    /**
     * Returns null for any index outside the array, including every index before loadAds has run.
     */
    public RewardedAdHolder getRewardedAdHolder(int index) {
        if (index < 0 || index >= rewardedAds.length) return null;
        return rewardedAds[index];
    }

    /**
     * Shows the rewarded ad at the placement rewardedPlacements[placementId]. With no ready ad,
     * Unity is told of the failure at once and the holder loads again.
     */
    public void showRewardedAd(int placementId, String placementTag) {
        // adType 1 makes the reporter label the result RewardedAd.
        UnityAdReporter reporter = new UnityAdReporter(placementId, placementTag, 1);
        RewardedAdHolder holder = getRewardedAdHolder(0);
        if (holder == null || !holder.isReady()) {
            reporter.reportToUnity(false);
            if (holder != null) holder.loadRewarded();
            return;
        }
        // rewarded is cleared so that a reward from an earlier show cannot be reported for this
        // one. showing stops loadRewarded from starting a load while the ad is on screen.
        holder.rewarded = false;
        holder.pendingCallback = reporter;
        holder.showing = true;
        // placementId must be an index into rewardedPlacements, from 0 to 9.
        holder.rewardedAd.showAd(rewardedPlacements[placementId]);
    }

    /**
     * The same for the interstitial, at the placement interstitialPlacements[placementId].
     */
    public void showInterstitialAd(int placementId, String placementTag) {
        UnityAdReporter reporter = new UnityAdReporter(placementId, placementTag, 0);
        // An empty array gives null and so an immediate failure report. The array is empty after
        // onDestroy, or when adsSuppressed was set on the first load.
        InterstitialAdHolder holder = interstitialAds.length > 0 ? interstitialAds[0] : null;
        if (holder == null || holder.interstitialAd == null || !holder.interstitialAd.isReady()) {
            reporter.reportToUnity(false);
            if (holder != null) holder.loadInterstitial();
            return;
        }
        // Clearing displayed means only this show's onAdDisplayed can turn the reported result
        // into a success.
        holder.displayed = false;
        holder.pendingCallback = reporter;
        holder.showing = true;
        holder.interstitialAd.showAd(interstitialPlacements[placementId]);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden banner takes no layout space.
     */
    public void setBannerVisible(boolean visible) {
        for (BannerAd bannerAd : bannerAds) {
            if (bannerAd != null && bannerAd.bannerView != null) {
                bannerAd.bannerView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Holders whose view has already been destroyed (bannerView null) are skipped.
     */
    private void setBannerRefresh(boolean refresh) {
        for (BannerAd bannerAd : bannerAds) {
            if (bannerAd != null && bannerAd.bannerView != null) {
                if (refresh) {
                    bannerAd.bannerView.startAutoRefresh();
                } else {
                    bannerAd.bannerView.stopAutoRefresh();
                }
            }
        }
    }

    /**
     * The four lifecycle hooks pair up: start and resume turn banner auto-refresh on, while pause
     * and stop turn it off. Refresh therefore runs only while the activity is in the foreground.
     */
    public void onStart() {
        setBannerRefresh(true);
    }

    public void onResume() {
        setBannerRefresh(true);
    }

    public void onPause() {
        setBannerRefresh(false);
    }

    public void onStop() {
        setBannerRefresh(false);
    }

    /**
     * Destroys the banners and interstitials and empties both arrays, so later show, visibility or
     * refresh calls find nothing. The rewarded holders are left in place.
     */
    public void onDestroy() {
        for (BannerAd bannerAd : bannerAds) {
            if (bannerAd != null) bannerAd.destroy();
        }
        bannerAds = new BannerAd[0];
        for (InterstitialAdHolder holder : interstitialAds) {
            if (holder != null) holder.destroy();
        }
        interstitialAds = new InterstitialAdHolder[0];
    }

    public void showAdDebugger() {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        TenjinSDK tenjin = SuperSdk.tenjin;
        if (tenjin != null) {
            tenjin.eventAdImpressionAppLovin(ad);
        }
        if (SuperSdk.analytics != null) {
            double revenue = ad.getRevenue();
            Bundle params = new Bundle();
            params.putString("ad_platform", "appLovin");
            params.putString("ad_source", ad.getNetworkName());
            params.putString("ad_format", ad.getFormat().getLabel());
            // ad_unit_name carries the placement name, for example Home for the banner, not the ad
            // unit id.
            params.putString("ad_unit_name", ad.getPlacement());
            params.putDouble("value", revenue);
            params.putString("currency", "USD");
            zzef measurement = SuperSdk.analytics.a;
            // The bundle is passed on under the event name ad_impression.
            measurement.b(new m(measurement, null, "ad_impression", params, false));
        }
    }
}
