/*
 * Callback for a failed consent information update, given the error's code and message.
 */
package consent;

import errors.ConsentError;

/**
 * Told when a consent information update fails.
 */
public interface ConsentRequestFailureListener {
    void onRequestFailed(ConsentError formError);
}
