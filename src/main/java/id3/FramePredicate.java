package id3;

/**
 * Picks the ID3 frames to decode.
 */
public interface FramePredicate {
    /** Whether the frame with this four-letter id is decoded. */
    boolean evaluate(String frameId);
}
