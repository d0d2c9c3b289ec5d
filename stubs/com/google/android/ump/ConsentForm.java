// Stand-in for Google UMP's ConsentForm: only its dismissal listener is used.
package com.google.android.ump;

import errors.ConsentError;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /**
         * Real UMP passes a FormError.
         */
        void onConsentFormDismissed(ConsentError formError);
    }
}
