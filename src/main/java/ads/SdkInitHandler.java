/*
 * Routes two callbacks back to AdManager. A failed consent-info request is logged and falls back
 * to initAds(false), which reports consent as given. AppLovin's initialization completion sets
 * sdkInitialized and calls loadAds.
 */
package ads;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import consent.ConsentRequestFailureListener;
import errors.ConsentError;

public final class SdkInitHandler implements ConsentRequestFailureListener, AppLovinSdk.SdkInitializationListener {

    public final AdManager manager;

    public SdkInitHandler(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRequestFailed(ConsentError formError) {
        if (manager.debugLogging) {
            Log.e("AdUtils", "request ConsentInfoUpdate error: " +
                    formError.code + " " + formError.message);
        }
        manager.initAds(false);
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration sdkConfig) {
        if (manager.debugLogging) {
            Log.d("AdUtils", "初始化Ads完成 --- " + sdkConfig.getCountryCode());
        }
        // This must come before loadAds, whose guard returns early while sdkInitialized is false.
        manager.sdkInitialized = true;
        manager.loadAds();
    }
}
