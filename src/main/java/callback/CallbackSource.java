package callback;

/**
 * A source of callbacks.
 */
public interface CallbackSource {
}
