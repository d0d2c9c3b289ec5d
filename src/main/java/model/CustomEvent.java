/*
 * Mutable holder of an event key with one int, one boolean and one string extra.
 */
package model;

/**
 * One sdk_custom call: its key and the extras that the handlers read.
 */
public final class CustomEvent {
    public String key;
    public int intExtra;
    public boolean boolExtra;
    public String stringExtra;
}
