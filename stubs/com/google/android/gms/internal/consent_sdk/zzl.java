// Stand-in for Google UMP's internal ConsentInformation (zzl); a() tells whether ads may be requested.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import consent.ConsentRequestFailureListener;

public class zzl implements ConsentInformation {
    private boolean updated;

    /** Succeeds: the success is posted on the main looper. */
    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener success, ConsentRequestFailureListener failure) {
        Log.d("UMP", "requestConsentInfoUpdate " + params);
        // No request is made and the failure listener is never called, unlike UMP, which asks its
        // server and can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            updated = true;
            success.onConsentInfoUpdateSuccess();
        });
    }

    /** True once an update succeeded. */
    public boolean a() {
        Log.d("UMP", "canRequestAds " + updated);
        // True after any update here; UMP also checks the consent status.
        return updated;
    }
}
