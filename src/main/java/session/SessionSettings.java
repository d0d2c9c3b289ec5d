/*
 * Holds two limits that cannot change: how many custom events and how many complete sessions are
 * kept.
 */
package session;

/**
 * Limits on what one session keeps.
 */
public final class SessionSettings {
    public final int maxCustomEvents;
    public final int maxCompleteSessions;

    public SessionSettings(int maxCustomEvents, int maxCompleteSessions) {
        this.maxCustomEvents = maxCustomEvents;
        this.maxCompleteSessions = maxCompleteSessions;
    }
}
