// Stand-in for Google Play Games' SnapshotMetadataEntity: a saved game's metadata, a copy of its row that outlives the buffer.
package com.google.android.gms.games.snapshot;

import java.util.HashMap;
import java.util.Map;

public class SnapshotMetadataEntity {
    public final Map<String, Object> row;

    public SnapshotMetadataEntity(Map<String, ?> row) {
        this.row = new HashMap<>(row);
    }
}
