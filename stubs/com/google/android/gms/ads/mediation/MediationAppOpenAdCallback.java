// Stand-in for Mobile Ads' MediationAppOpenAdCallback: what a mediated full-screen ad reports.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAppOpenAdCallback {
    void onAdFailedToShow(AdError error);

    void onAdFailedToShow(String error);
}
