/*
 * Contract for media loaded ahead of playback. Positions are in microseconds, loading is driven by
 * continueLoading, and reevaluateBuffer is called at a given position.
 */
package loading;

/**
 * A source of media that loads ahead of playback. Long.MIN_VALUE as a position means finished.
 */
public interface MediaLoader {
    long getBufferedPositionUs();

    long getNextLoadPositionUs();

    /** Loads towards the given position; returns whether it made progress. */
    boolean continueLoading(long positionUs);

    boolean isLoading();

    void reevaluateBuffer(long positionUs);
}
