package androidx.privacysandbox.ads.adservices.java.internal;

import com.google.android.gms.internal.consent_sdk.zzl;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import ads.AdManager;
import ads.ConsentFormHandler;

/**
 * The app's consent callback. Role 1, built in SuperSdk.onCreate, is the success listener of the
 * consent update: it loads and shows the consent form if one is required, and the form's handler
 * starts the ads. Role 1 is the only one built, so the role is not kept.
 */
public final class a_2 implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Object manager;
    public final Object consentInformation;

    public a_2(int role, Object manager, Object consentInformation) {
        this.manager = manager;
        this.consentInformation = consentInformation;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        AdManager adManager = (AdManager) manager;
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(adManager.activity,
                new ConsentFormHandler(adManager, (zzl) consentInformation));
    }
}
