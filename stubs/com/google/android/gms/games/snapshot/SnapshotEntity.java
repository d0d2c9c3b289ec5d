// Stand-in for Google Play Games' SnapshotEntity: a saved game, its metadata (c) and contents.
package com.google.android.gms.games.snapshot;

public class SnapshotEntity {
    public final SnapshotMetadataEntity c;
    public final SnapshotContentsEntity contents;

    public SnapshotEntity(SnapshotMetadataEntity c, SnapshotContentsEntity contents) {
        this.c = c;
        this.contents = contents;
    }
}
