/*
 * Pairs a listener with a mutable released flag, which starts false.
 */
package listeners;

import events.EventListener;

/**
 * A registered listener; released once it is removed.
 */
public final class ListenerHolder {
    public final EventListener listener;
    public boolean released;

    public ListenerHolder(EventListener listener) {
        this.listener = listener;
    }
}
