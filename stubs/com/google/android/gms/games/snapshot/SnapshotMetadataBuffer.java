// Stand-in for Google Play Games' SnapshotMetadataBuffer: saved games' metadata read from a DataHolder.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.data.DataHolder;
import java.util.Map;

public class SnapshotMetadataBuffer {
    private final DataHolder holder;

    public SnapshotMetadataBuffer(DataHolder holder) {
        this.holder = holder;
    }

    public int getCount() {
        return holder.getCount();
    }

    public Map<String, ?> get(int i) {
        return holder.get(i);
    }

    /** Closes the holder. */
    public void close() {
        holder.close();
    }
}
