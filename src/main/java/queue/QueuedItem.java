package queue;

/**
 * An item waiting in a queue.
 */
public final class QueuedItem {
}
