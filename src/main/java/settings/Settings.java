/*
 * Bundles the crash-report settings, none of which can change. It holds the session limits, the
 * feature flags, the upload rate per minute, the backoff base and step in seconds, and an expiry
 * time in milliseconds. Each value is stored exactly as the constructor receives it.
 */
package settings;

import session.SessionSettings;

/**
 * Crash-report settings and the time, in milliseconds, when they expire.
 */
public final class Settings {
    public final long expiresAt;
    public final SessionSettings sessionSettings;
    public final FeatureFlags featureFlags;
    public final double uploadRatePerMinute;
    public final double backoffBase;
    public final int backoffStepSeconds;

    public Settings(long expiresAt, SessionSettings sessionSettings, FeatureFlags featureFlags, double uploadRatePerMinute, double backoffBase, int backoffStepSeconds) {
        this.expiresAt = expiresAt;
        this.sessionSettings = sessionSettings;
        this.featureFlags = featureFlags;
        this.uploadRatePerMinute = uploadRatePerMinute;
        this.backoffBase = backoffBase;
        this.backoffStepSeconds = backoffStepSeconds;
    }
}
