// Stand-in for Google UMP's UserMessagingPlatform: consent information and the consent form.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.consent_sdk.zzl;

import java.util.Map;
import java.util.WeakHashMap;

public class UserMessagingPlatform {
    private static final Map<Context, zzl> INSTANCES = new WeakHashMap<>();

    /** One per context; the object is UMP's internal zzl. */
    public static ConsentInformation getConsentInformation(Context context) {
        return INSTANCES.computeIfAbsent(context, c -> new zzl());
    }

    /** No form is required here, so the listener is called at once without an error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        // Real UMP shows the form when consent is required and calls back on dismissal.
        Log.d("UMP", "loadAndShowConsentFormIfRequired: no form required");
        listener.onConsentFormDismissed(null);
    }
}
