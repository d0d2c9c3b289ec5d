/*
 * Forwards the capture policy to the Builder; call it only on API 29 or later.
 */
package audio;

import android.media.AudioAttributes;

/**
 * The AudioAttributes setter that API 29 added.
 */
public final class AudioAttributesApi29 {
    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }
}
