/*
 * Serves many request types with one callback class. The kind fixed at construction decides which
 * incoming callback method does anything. Each override checks for its own kind values, turns the
 * holder or status into a task result, and otherwise reports the status through
 * GamesStatusUtils.a. A call whose method does not match the kind falls through every switch
 * without completing the task or closing the holder.
 */
package app.games.callbacks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.GamesStatusUtils;
import com.google.android.gms.games.PlayerBuffer;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;
import com.google.android.gms.games.stats.PlayerStatsBuffer;
import com.google.android.gms.games.stats.PlayerStatsEntity;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Every buffer-returning path leaves the holder open inside the result, and every single-entity
 * path copies the first row and closes the buffer itself.
 */
public final class MultiResultCallback extends zza {
    // Selects which of the callbacks below this instance answers.
    public final int kind;
	public final TaskCompletionSource completer;
	
	/**
	 * The kind must match the method the service will call back. With kind 12, a Q1 call gives a
	 * single Leaderboard, while the same holder with kind 0 gives the whole LeaderboardBuffer.
	 */
	public MultiResultCallback(int kind, TaskCompletionSource completer) {
        this.kind = kind;
	    this.completer = completer;
	}

    @Override
    public final void B1(DataHolder dataHolder) {
        // Any kind other than 2 does nothing here, so the task stays pending and the holder stays
        // open.
        switch (kind) {
            case 2:
                switch (dataHolder.getStatusCode()) {
                case 0:
                case 3:
                    PlayerStatsBuffer playerStatsBuffer = new PlayerStatsBuffer(dataHolder);
                    PlayerStatsEntity playerStatsEntity;
                    try {
                        // The entity is copied from the first row before the finally closes the
                        // buffer, so it does not depend on the closed holder; zero rows give null.
                        playerStatsEntity = playerStatsBuffer.getCount() > 0 ? new PlayerStatsEntity(playerStatsBuffer.get(0)) : null;
                    } finally {
                        playerStatsBuffer.close();
                    }
                    // Status 3 gives a result marked stale (true) and status 0 gives false.
                    completer.setResult(new AnnotatedData<>(playerStatsEntity, dataHolder.getStatusCode() == 3));
                    break;
                default:
                    GamesStatusUtils.a(dataHolder.getStatusCode(), completer);
                    dataHolder.close();
                    break;
                }
                break;
        }
    }

    @Override
    public final void Q1(DataHolder dataHolder) {
        switch (kind) {
            case 0:
                switch (dataHolder.getStatusCode()) {
                case 0:
                case 3:
                    // The buffer itself is the result, so the holder is not closed here and
                    // whoever consumes the result owns its release.
                    completer.setResult(new AnnotatedData<>(new LeaderboardBuffer(dataHolder), dataHolder.getStatusCode() == 3));
                    break;
                default:
                    GamesStatusUtils.a(dataHolder.getStatusCode(), completer);
                    dataHolder.close();
                    break;
                }
                break;
            // Kind 12 reads the same kind of holder as kind 0 but returns only its first
            // leaderboard.
            case 12:
                switch (dataHolder.getStatusCode()) {
                case 0:
                case 3:
                    LeaderboardBuffer leaderboardBuffer = new LeaderboardBuffer(dataHolder);
                    Leaderboard leaderboard;
                    try {
                        // freeze makes a copy that outlives the close below, and an empty buffer
                        // yields null.
                        leaderboard = leaderboardBuffer.getCount() > 0 ? leaderboardBuffer.get(0).freeze() : null;
                    } finally {
                        leaderboardBuffer.close();
                    }
                    completer.setResult(new AnnotatedData<>(leaderboard, dataHolder.getStatusCode() == 3));
                    break;
                default:
                    GamesStatusUtils.a(dataHolder.getStatusCode(), completer);
                    dataHolder.close();
                    break;
                }
                break;
        }
    }

    @Override
    public final void T(DataHolder dataHolder) {
        switch (kind) {
            case 1:
                switch (dataHolder.getStatusCode()) {
                case 0:
                case 3:
                    SnapshotMetadataBuffer snapshotMetas = new SnapshotMetadataBuffer(dataHolder);
                    // Like kind 0, the buffer is returned unclosed and carries the holder with it.
                    completer.setResult(new AnnotatedData<>(snapshotMetas, dataHolder.getStatusCode() == 3));
                    break;
                default:
                    GamesStatusUtils.a(dataHolder.getStatusCode(), completer);
                    dataHolder.close();
                    break;
                }
                break;
        }
    }

    @Override
    public final void a1(DataHolder dataHolder) {
        switch (kind) {
            case 7:
                switch (dataHolder.getStatusCode()) {
                case 0:
                case 3:
                    AchievementBuffer achievementBuffer = new AchievementBuffer(dataHolder);
                    // The achievement buffer is handed over open; only the error path closes the
                    // holder.
                    completer.setResult(new AnnotatedData<>(achievementBuffer, dataHolder.getStatusCode() == 3));
                    break;
                default:
                    GamesStatusUtils.a(dataHolder.getStatusCode(), completer);
                    dataHolder.close();
                    break;
                }
                break;
        }
    }

    @Override
    public final void f2(DataHolder dataHolder) {
        switch (kind) {
            // Kind 8 accepts only status 0, so status 3 is treated as a failure here, unlike in
            // the other holder handlers.
            case 8:
                switch (dataHolder.getStatusCode()) {
                case 0:
                    SnapshotMetadataBuffer snapshotMetadataBuffer = new SnapshotMetadataBuffer(dataHolder);
                    SnapshotMetadataEntity snapshotMetadataEntity;
                    try {
                        snapshotMetadataEntity = snapshotMetadataBuffer.getCount() > 0 ? new SnapshotMetadataEntity(snapshotMetadataBuffer.get(0)) : null;
                    } finally {
                        snapshotMetadataBuffer.close();
                    }
                    // The result is the bare entity without AnnotatedData, and it is null when the
                    // holder has no rows.
                    completer.setResult(snapshotMetadataEntity);
                    break;
                default:
                    GamesStatusUtils.a(dataHolder.getStatusCode(), completer);
                    dataHolder.close();
                    break;
                }
                break;
        }
    }

    @Override
    public final void j0(Status status, String result) {
        switch (kind) {
            case 11:
                // This callback gets a full Status rather than a code, so a failure becomes an
                // exception built by ApiExceptionUtil.fromStatus instead of going through
                // GamesStatusUtils.a.
                if (!status.isSuccess()) {
                    completer.setException(ApiExceptionUtil.fromStatus(status));
                } else {
                    completer.setResult(result);
                }
                break;
        }
    }

    @Override
    public final void q2(DataHolder dataHolder) {
        switch (kind) {
            case 4:
                switch (dataHolder.getStatusCode()) {
                case 0:
                // Statuses 0 and 5 both count as success here.
                case 5:
                    try {
                        // The finally closes the holder even if building ScoreSubmissionData
                        // throws, because no buffer takes it over on this path.
                        completer.setResult(new ScoreSubmissionData(dataHolder));
                    } finally {
                        dataHolder.close();
                    }
                    break;
                default:
                    GamesStatusUtils.a(dataHolder.getStatusCode(), completer);
                    dataHolder.close();
                    break;
                }
                break;
        }
    }

    @Override
    public final void v0(DataHolder dataHolder) {
        switch (kind) {
            case 10:
                switch (dataHolder.getStatusCode()) {
                case 0:
                case 3:
                    EventBuffer eventBuffer = new EventBuffer(dataHolder);
                    // Like the other buffer results, the event buffer keeps the holder open for
                    // the consumer.
                    completer.setResult(new AnnotatedData<>(eventBuffer, dataHolder.getStatusCode() == 3));
                    break;
                default:
                    GamesStatusUtils.a(dataHolder.getStatusCode(), completer);
                    dataHolder.close();
                    break;
                }
                break;
        }
    }

    @Override
    public final void v1(DataHolder dataHolder) {
        switch (kind) {
            case 3:
                switch (dataHolder.getStatusCode()) {
                case 0:
                case 3:
                    PlayerBuffer playerBuffer = new PlayerBuffer(dataHolder);
                    PlayerEntity player;
                    try {
                        // A PlayerEntity is copied from the first row before release frees the
                        // buffer, and zero rows give a null player.
                        player = playerBuffer.getCount() > 0 ? new PlayerEntity(playerBuffer.get(0)) : null;
                    } finally {
                        playerBuffer.release();
                    }
                    completer.setResult(new AnnotatedData<>(player, dataHolder.getStatusCode() == 3));
                    break;
                default:
                    GamesStatusUtils.a(dataHolder.getStatusCode(), completer);
                    dataHolder.close();
                    break;
                }
                break;
        }
    }

    @Override
    public final void w1(int statusCode, String result) {
        switch (kind) {
            case 9:
                // Only code 0 succeeds and delivers the string unchanged, and there is no holder
                // to close on either path.
                switch (statusCode) {
                case 0:
                    completer.setResult(result);
                    break;
                default:
                    GamesStatusUtils.a(statusCode, completer);
                    break;
                }
                break;
        }
    }

    @Override
    public final void zzb(int statusCode) {
        switch (kind) {
            case 5:
                switch (statusCode) {
                case 0:
                // Code 3003 is also accepted here: the result is true for 3003 and false for 0.
                case 3003:
                    completer.setResult(statusCode == 3003);
                    break;
                default:
                    GamesStatusUtils.a(statusCode, completer);
                    break;
                }
                break;
            // Kind 6 accepts the same two codes but completes with null, so the caller only learns
            // that it succeeded.
            case 6:
                switch (statusCode) {
                case 0:
                case 3003:
                    completer.setResult(null);
                    break;
                default:
                    GamesStatusUtils.a(statusCode, completer);
                    break;
                }
                break;
        }
    }
}
