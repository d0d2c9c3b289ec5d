// Stand-in for AppLovin's AppLovinPrivacySettings: the user's privacy flags.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinPrivacySettings {
    /**
     * These flags are only logged, never stored, unlike AppLovin.
     */
    public static void setHasUserConsent(boolean consent, Context context) {
        Log.d("AppLovinSdk", "setHasUserConsent " + consent);
    }

    public static void setDoNotSell(boolean doNotSell, Context context) {
        Log.d("AppLovinSdk", "setDoNotSell " + doNotSell);
    }

    public static void setIsAgeRestrictedUser(boolean restricted, Context context) {
        Log.d("AppLovinSdk", "setIsAgeRestrictedUser " + restricted);
    }
}
