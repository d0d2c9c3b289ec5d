// Stand-in for AppLovin's AppLovinSdkSettings: the SDK's switches.
package com.applovin.sdk;

import android.util.Log;

public class AppLovinSdkSettings {
    public void setVerboseLogging(boolean verbose) {
        // Only logged, not stored.
        Log.d("AppLovinSdk", "setVerboseLogging " + verbose);
    }
}
