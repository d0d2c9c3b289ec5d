/*
 * Holds one SharedState instance, the same for every reader.
 */
package app.state;

import shared.SharedState;

public interface Constants {
    public static final SharedState SHARED_STATE = new SharedState();
}
