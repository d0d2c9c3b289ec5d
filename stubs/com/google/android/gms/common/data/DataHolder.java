// Stand-in for Google Play services' DataHolder: a status code and the rows of one answer.
package com.google.android.gms.common.data;

import java.util.List;
import java.util.Map;

public class DataHolder {
    private final int statusCode;
    private final List<Map<String, ?>> rows;
    private boolean closed;

    @SafeVarargs
    public DataHolder(int statusCode, Map<String, ?>... rows) {
        this.statusCode = statusCode;
        this.rows = List.of(rows);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getCount() {
        return rows.size();
    }

    /** Row i; a closed holder has no rows to read. */
    public Map<String, ?> get(int i) {
        if (closed) throw new IllegalStateException("DataHolder is closed");
        return rows.get(i);
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
