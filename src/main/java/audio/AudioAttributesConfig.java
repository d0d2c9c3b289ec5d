/*
 * Holds the five integers an AudioAttributes is built from, none of which can change. The capture
 * policy is only applied on API 29 and later, and the spatialization behavior on API 32 and later.
 */
package audio;

/**
 * The values an AudioAttributes is built from.
 */
public final class AudioAttributesConfig {
    public final int contentType;
    public final int flags;
    public final int usage;
    public final int allowedCapturePolicy;
    public final int spatializationBehavior;

    public AudioAttributesConfig(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
        this.spatializationBehavior = spatializationBehavior;
    }
}
