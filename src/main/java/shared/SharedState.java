package shared;

/**
 * State shared by everything that reads Constants.SHARED_STATE; it holds nothing yet.
 */
public final class SharedState {
}
