// Stand-in for Google UMP's ConsentInformation: the user's consent state and its update.
package com.google.android.ump;

import android.app.Activity;

import consent.ConsentRequestFailureListener;

public interface ConsentInformation {
    /**
     * Real UMP takes an OnConsentInfoUpdateFailureListener here.
     */
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener success, ConsentRequestFailureListener failure);

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }
}
