/*
 * Runs when a consent form is dismissed. Any form error is only logged, and initAds(true) runs
 * only when consentForm.a() returns true; otherwise nothing further happens.
 */
package ads;

import android.util.Log;

import com.google.android.gms.internal.consent_sdk.zzl;
import com.google.android.ump.ConsentForm;

import errors.ConsentError;

public final class ConsentFormHandler implements ConsentForm.OnConsentFormDismissedListener {

    public final zzl consentForm;
    public final AdManager manager;

    public ConsentFormHandler(AdManager manager, zzl consentForm) {
        this.manager = manager;
        this.consentForm = consentForm;
    }

    @Override
    public void onConsentFormDismissed(ConsentError formError) {
        if (formError != null) {
            if (manager.debugLogging) {
                Log.e("AdUtils", "show ConsentForm error:" + formError.code + " " + formError.message);
            }
        }
        if (consentForm.a()) {
            manager.initAds(true);
        }
    }
}
