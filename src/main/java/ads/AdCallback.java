/*
 * Declares the one callback through which the result of a single ad show is reported.
 */
package ads;

/**
 * Told once how one ad show ended.
 */
public interface AdCallback {
    void reportToUnity(boolean success);
}
