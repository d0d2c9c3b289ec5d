/*
 * Handles a successful consent information update. It asks the User Messaging Platform to load the
 * consent form and show it when required, on the manager's activity. A ConsentFormHandler built
 * from the same manager and consent information receives the form's outcome.
 */
package ads;

import com.google.android.gms.internal.consent_sdk.zzl;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The success listener of the consent update, built in SuperSdk.onCreate: it loads and shows the
 * consent form if one is required, and the form's handler starts the ads.
 */
public final class ConsentUpdateHandler implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final AdManager manager;
    public final ConsentInformation consentInformation;

    public ConsentUpdateHandler(AdManager manager, ConsentInformation consentInformation) {
        this.manager = manager;
        this.consentInformation = consentInformation;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // The consent information is cast to zzl, so the object passed to the constructor must be
        // of that type at run time or a ClassCastException is thrown here.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(manager.activity,
                new ConsentFormHandler(manager, (zzl) consentInformation));
    }
}
