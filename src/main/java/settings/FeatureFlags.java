/*
 * Holds three switches that cannot change: whether to collect crash reports at all, whether to
 * collect anonymous reports, and whether to collect build ids.
 */
package settings;

/**
 * Which crash reports are collected.
 */
public final class FeatureFlags {
    public final boolean collectReports;
    public final boolean collectAnonymousReports;
    public final boolean collectBuildIds;

    public FeatureFlags(boolean collectReports, boolean collectAnonymousReports, boolean collectBuildIds) {
        this.collectReports = collectReports;
        this.collectAnonymousReports = collectAnonymousReports;
        this.collectBuildIds = collectBuildIds;
    }
}
