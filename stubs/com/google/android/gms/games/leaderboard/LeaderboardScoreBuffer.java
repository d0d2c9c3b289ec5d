// Stand-in for Google Play Games' LeaderboardScoreBuffer: leaderboard scores read from a DataHolder.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.common.data.DataHolder;
import java.util.Map;

public class LeaderboardScoreBuffer extends AbstractDataBuffer<Map<String, ?>> {
    public LeaderboardScoreBuffer(DataHolder holder) {
        super(holder);
    }
}
