/*
 * A Record subtype, built with 1, that carries a mutable long timestamp.
 */
package app.state;

import records.Record;

public final class Timestamp extends Record {
    public long timestamp;

    public Timestamp() {
        super(1);
    }
}
