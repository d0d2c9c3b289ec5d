// Stand-in for SafeDK's SpecialsBridge: the wrapped call that destroys a MAX banner.
package com.safedk.android.internal.special;

import android.util.Log;

import com.applovin.mediation.ads.MaxAdView;

public class SpecialsBridge {
    public static void maxAdViewDestroy(MaxAdView view) {
        Log.d("SafeDK", "maxAdViewDestroy");
        view.destroy();
    }
}
