/*
 * Declares a sink that takes analytics events, each one packed into a single Bundle.
 */
package analytics;

import android.os.Bundle;

/**
 * Takes analytics events, each as a bundle.
 */
public interface EventLogger {
    void logEvent(Bundle bundle);
}
