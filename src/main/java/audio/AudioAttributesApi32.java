/*
 * Forwards the spatialization behavior to the Builder; call it only on API 32 or later.
 */
package audio;

import android.media.AudioAttributes;

/**
 * The AudioAttributes setter that API 32 added.
 */
public final class AudioAttributesApi32 {
    public static void setSpatializationBehavior(AudioAttributes.Builder builder, int behavior) {
        builder.setSpatializationBehavior(behavior);
    }
}
