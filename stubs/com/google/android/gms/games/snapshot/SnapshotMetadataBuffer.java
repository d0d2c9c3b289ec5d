// Stand-in for Google Play Games' SnapshotMetadataBuffer: saved games' metadata read from a DataHolder.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.common.data.DataHolder;
import java.util.Map;

public class SnapshotMetadataBuffer extends AbstractDataBuffer<Map<String, ?>> {
    public SnapshotMetadataBuffer(DataHolder holder) {
        super(holder);
    }
}
