// Stand-in for Mobile Ads' InitializationCompleteCallback: the outcome of an adapter's start.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();

    void onInitializationFailed(String error);
}
