// Stand-in for Google Play Games' SnapshotsClient: the results and failure of opening a saved game.
package com.google.android.gms.games;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.SnapshotContentsEntity;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;

public interface SnapshotsClient {
    /** Either the data or a conflict to resolve. */
    class DataOrConflict<T> {
        /**
         * Public fields here; Play Games offers getData, getConflict and isConflict instead.
         */
        public final T data;
        public final SnapshotConflict conflict;

        public DataOrConflict(T data) {
            this(data, null);
        }

        public DataOrConflict(T data, SnapshotConflict conflict) {
            this.data = data;
            this.conflict = conflict;
        }
    }

    /** Two versions of one saved game, the conflict's id and the contents to resolve it with. */
    class SnapshotConflict {
        public final SnapshotEntity snapshot;
        public final String conflictId;
        public final SnapshotEntity conflictingSnapshot;
        public final SnapshotContentsEntity resolutionContents;

        public SnapshotConflict(SnapshotEntity snapshot, String conflictId, SnapshotEntity conflictingSnapshot,
                SnapshotContentsEntity resolutionContents) {
            this.snapshot = snapshot;
            this.conflictId = conflictId;
            this.conflictingSnapshot = conflictingSnapshot;
            this.resolutionContents = resolutionContents;
        }
    }

    /** The saved game's contents could not be read; its metadata comes along. */
    class SnapshotContentUnavailableApiException extends ApiException {
        /**
         * A public field here; Play Games gives it through getSnapshotMetadata.
         */
        public final SnapshotMetadataEntity metadata;

        public SnapshotContentUnavailableApiException(Status status, SnapshotMetadataEntity metadata) {
            super(status);
            this.metadata = metadata;
        }
    }
}
