/*
 * Factory that returns a new, empty container object on every call.
 */
package json;

/**
 * Makes a new empty container for a JSON value.
 */
public interface ObjectConstructor {
    Object construct();
}
