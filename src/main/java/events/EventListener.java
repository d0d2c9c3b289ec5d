package events;

/**
 * A listener of player events.
 */
public interface EventListener {
}
