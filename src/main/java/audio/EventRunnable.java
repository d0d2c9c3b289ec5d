/*
 * Packages one audio error so it can be posted now and handed, when run, to the dispatcher it was
 * built with.
 */
package audio;

import com.google.android.gms.internal.measurement.z_2;

/**
 * Hands an audio error to the dispatcher's listener when run (on the dispatcher's handler).
 */
public final class EventRunnable implements Runnable {
    private final z_2 dispatcher;
    /**
     * The error is kept as given and passed on unchanged.
     */
    private final Exception error;

    /** kind 0, the audio sink error, is the only kind. */
    public EventRunnable(z_2 dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
    }

    @Override
    public void run() {
        dispatcher.d.accept(error);
    }
}
