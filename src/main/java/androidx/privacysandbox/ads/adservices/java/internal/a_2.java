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
    public final AdManager manager;
    public final ConsentInformation consentInformation;

    public a_2(int role, AdManager manager, ConsentInformation consentInformation) {
        this.manager = manager;
        this.consentInformation = consentInformation;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(manager.activity,
                new ConsentFormHandler(manager, (zzl) consentInformation));
    }
}
