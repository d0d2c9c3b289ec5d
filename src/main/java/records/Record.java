/*
 * Base record whose integer kind is fixed at construction.
 */
package records;

/**
 * A record that knows its kind.
 */
public class Record {
    public final int kind;

    public Record(int kind) {
        this.kind = kind;
    }
}
