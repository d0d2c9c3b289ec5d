/*
 * Completes tasks for player and player-score requests. The kind chosen at construction decides
 * which holder callback acts: kind 0 handles v1 and F0, and kind 1 handles p1. Each handler sends
 * status 10003 to zzak.e with the client and completer, sends other failures to
 * GamesStatusUtils.a, and closes the holder on every failure path.
 */
package app.games.callbacks;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.GamesStatusUtils;
import com.google.android.gms.games.PlayerBuffer;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.internal.zzak;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScoreEntity;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PlayerCallback extends zza {
    // Selects which of the callbacks below this instance answers.
    public final int kind;
	public final zzak client;
	public final TaskCompletionSource completer;
	
	/**
	 * The argument order (client, completer, kind) differs from MultiResultCallback, where kind
	 * comes first.
	 */
	public PlayerCallback(zzak client, TaskCompletionSource completer, int kind) {
	    this.kind = kind;
		this.client = client;
		this.completer = completer;
	}
	
	@Override
	public final void v1(DataHolder dataHolder) {
        switch (kind) {
            case 0:
                switch (dataHolder.getStatusCode()) {
                    case 0:
                    case 3:
                        PlayerBuffer players = new PlayerBuffer(dataHolder);
                        // The whole PlayerBuffer is returned open and carries the holder, so the
                        // holder is closed here only on the failure branches.
                        completer.setResult(new AnnotatedData<>(players, dataHolder.getStatusCode() == 3));
                        break;
                    case 10003:
                        // The holder is not used on this path, so it is closed right after the
                        // hand-off.
                        zzak.e(client, completer);
                        dataHolder.close();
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
	public final void F0(DataHolder dataHolder) {
        switch (kind) {
            case 0:
                // F0 uses exactly the same handling as v1, including the 10003 and error paths.
                v1(dataHolder);
                break;
        }
	}

	@Override
	public final void p1(DataHolder dataHolder) {
        switch (kind) {
            case 1:
                switch (dataHolder.getStatusCode()) {
                    case 0:
                    case 3:
                        LeaderboardScoreBuffer leaderboardScoreBuffer = new LeaderboardScoreBuffer(dataHolder);
                        LeaderboardScoreEntity leaderboardScores;
                        try {
                            // The score is copied from the first row before the buffer is closed,
                            // and an empty buffer gives null.
                            leaderboardScores = leaderboardScoreBuffer.getCount() > 0 ? new LeaderboardScoreEntity(leaderboardScoreBuffer.get(0)) : null;
                        } finally {
                            leaderboardScoreBuffer.close();
                        }
                        completer.setResult(new AnnotatedData<>(leaderboardScores, dataHolder.getStatusCode() == 3));
                        break;
                    case 10003:
                        zzak.e(client, completer);
                        dataHolder.close();
                        break;
                    default:
                        GamesStatusUtils.a(dataHolder.getStatusCode(), completer);
                        dataHolder.close();
                        break;
                }
                break;
        }
	}
}
