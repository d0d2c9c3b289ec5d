// Stand-in for Google Play Games' LeaderboardsClient: its LeaderboardScores result.
package com.google.android.gms.games;

import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;

public interface LeaderboardsClient {
    /** A leaderboard and its scores. */
    class LeaderboardScores {
        /**
         * Public fields here; Play Games exposes getLeaderboard, getScores and release instead.
         */
        public final Leaderboard leaderboard;
        public final LeaderboardScoreBuffer scores;

        public LeaderboardScores(Leaderboard leaderboard, LeaderboardScoreBuffer scores) {
            this.leaderboard = leaderboard;
            this.scores = scores;
        }
    }
}
