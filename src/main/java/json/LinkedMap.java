package json;

import java.util.LinkedHashMap;

/**
 * A map that keeps its keys in insertion order.
 */
public final class LinkedMap<K, V> extends LinkedHashMap<K, V> {
}
