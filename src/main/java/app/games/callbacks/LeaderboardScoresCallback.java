/*
 * Completes a task with leaderboard scores from two holders, one with leaderboard data and one
 * with scores, or passes on the failure status. The second holder's status decides the outcome. On
 * success, the first holder is read and closed, and the second is handed on inside the result.
 */
package app.games.callbacks;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.GamesStatusUtils;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.internal.zzak;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LeaderboardScoresCallback extends zza {
	public final zzak client;
	public final TaskCompletionSource completer;

	public LeaderboardScoresCallback(zzak client, TaskCompletionSource completer) {
		this.client = client;
		this.completer = completer;
	}
	
	@Override
	public final void i0(DataHolder dataHolder, DataHolder dataHolder2) {
		// Only the second holder's status picks the branch. Status 3 (cached data) is handled like 0
		// but marks the result stale.
		switch (dataHolder2.getStatusCode()) {
		case 0:
		case 3:
			LeaderboardBuffer leaderboardBuffer = new LeaderboardBuffer(dataHolder);
			Leaderboard leaderboard;
			try {
				// freeze copies the first leaderboard so it still works after the finally closes
				// the buffer and its holder; an empty buffer gives a null leaderboard.
				leaderboard = leaderboardBuffer.getCount() > 0 ? leaderboardBuffer.get(0).freeze() : null;
			} finally {
				leaderboardBuffer.close();
			}
            // dataHolder2 is not closed here because the LeaderboardScoreBuffer in the result
            // takes it over; the stale flag is true only for status 3.
            completer.setResult(new AnnotatedData<>(
                    new LeaderboardsClient.LeaderboardScores(
                            leaderboard,
                            new LeaderboardScoreBuffer(dataHolder2)), dataHolder2.getStatusCode() == 3));
			break;
		case 10003:
			// Neither holder reaches a result on this path or the default path, so both are closed
			// here.
			zzak.e(client, completer);
			dataHolder.close();
			dataHolder2.close();
			break;
		default:
            GamesStatusUtils.a(dataHolder2.getStatusCode(), completer);
            dataHolder.close();
			dataHolder2.close();
			break;
		}
	}
}
