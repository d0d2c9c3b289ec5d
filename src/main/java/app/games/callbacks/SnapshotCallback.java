/*
 * Turns snapshot callbacks into task results. D2 builds a conflict from two metadata rows and
 * three contents, and I1 builds a single snapshot or an error. Both read their metadata buffer in
 * a try block and close it in finally, so the holder is always released before the method returns.
 */
package app.games.callbacks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.GamesStatusUtils;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.snapshot.SnapshotContentsEntity;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SnapshotCallback extends zza {
	public final TaskCompletionSource completer;

	public SnapshotCallback(TaskCompletionSource completer) {
		this.completer = completer;
	}
	
	@Override
	public final void D2(DataHolder holder, String conflictId, Contents local, Contents remote, Contents resolutionContents) {
        // The buffer is closed in finally, so the early return below releases the holder too.
        SnapshotMetadataBuffer metaDatas = new SnapshotMetadataBuffer(holder);
        try {
            // Fewer than two metadata rows, or a null conflictId or resolutionContents, completes
            // with a null result instead of a conflict.
            if (metaDatas.getCount() < 2 || conflictId == null || resolutionContents == null) {
                completer.setResult(null);
                return;
            }
            // Row 0 is paired with the local contents and row 1 with the remote contents, so the
            // row order must match that pairing.
            SnapshotEntity snapshot1 = new SnapshotEntity(new SnapshotMetadataEntity(metaDatas.get(0)), new SnapshotContentsEntity(local));
            SnapshotEntity snapshot2 = new SnapshotEntity(new SnapshotMetadataEntity(metaDatas.get(1)), new SnapshotContentsEntity(remote));
            SnapshotContentsEntity resolvedContents = new SnapshotContentsEntity(resolutionContents);
            // The data part is null, and the result carries only the conflict with its id and
            // resolution contents.
            completer.setResult(new SnapshotsClient.DataOrConflict<>(null, new SnapshotsClient.SnapshotConflict(snapshot1, conflictId, snapshot2, resolvedContents)));
        } finally {
            metaDatas.close();
        }
	}
	
	@Override
	public final void I1(DataHolder holder, Contents contents) {
        SnapshotEntity entity;
		// The status is read before the buffer is closed, because the switch needs it afterwards.
		int statusCode = holder.getStatusCode();
		SnapshotMetadataBuffer metaDatas = new SnapshotMetadataBuffer(holder);
        try {
            // The snapshot is built before the status is checked, so a failed load can still
            // report the metadata; zero rows give a null entity.
            entity = metaDatas.getCount() > 0 ? new SnapshotEntity(new SnapshotMetadataEntity(metaDatas.get(0)), new SnapshotContentsEntity(contents)) : null;
        } finally {
            metaDatas.close();
        }
        switch (statusCode) {
		case 0:
			// Status 0 with an empty holder still succeeds, with null data in the DataOrConflict.
			completer.setResult(new SnapshotsClient.DataOrConflict<>(entity));
			break;
		default:
	    	Status status2;
			// Only status 4002 with metadata present becomes a
			// SnapshotContentUnavailableApiException carrying that metadata, with the message
			// taken from GamesStatusCodes.a.
			if (statusCode == 4002 && entity != null) {
				SnapshotMetadataEntity metadata = entity.c;
				if (metadata != null) {
					String message = GamesStatusCodes.a(4002);
					status2 = new Status(4002, message);
					completer.setException(new SnapshotsClient.SnapshotContentUnavailableApiException(status2, metadata));
					return;
				}
			}
			// Every other failure, including 4002 without metadata, goes through
			// GamesStatusUtils.a.
			GamesStatusUtils.a(statusCode, completer);
			break;
		}
	}
}
