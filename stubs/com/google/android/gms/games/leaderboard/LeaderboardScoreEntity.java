// Stand-in for Google Play Games' LeaderboardScoreEntity: a leaderboard score, a copy of its row that outlives the buffer.
package com.google.android.gms.games.leaderboard;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardScoreEntity {
    public final Map<String, Object> row;

    public LeaderboardScoreEntity(Map<String, ?> row) {
        this.row = new HashMap<>(row);
    }
}
