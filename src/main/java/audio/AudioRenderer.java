/*
 * Holds the dispatcher that the renderer's audio events go out through; it is set once, at
 * construction.
 */
package audio;

import com.google.android.gms.internal.measurement.z_2;

/**
 * Plays audio; its events go out through the dispatcher.
 */
public final class AudioRenderer {
    public final z_2 eventDispatcher;

    public AudioRenderer(z_2 eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
