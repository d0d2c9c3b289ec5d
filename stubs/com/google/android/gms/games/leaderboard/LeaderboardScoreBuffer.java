// Stand-in for Google Play Games' LeaderboardScoreBuffer: leaderboard scores read from a DataHolder.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.DataHolder;
import java.util.Map;

public class LeaderboardScoreBuffer {
    private final DataHolder holder;

    public LeaderboardScoreBuffer(DataHolder holder) {
        this.holder = holder;
    }

    public int getCount() {
        return holder.getCount();
    }

    public Map<String, ?> get(int i) {
        return holder.get(i);
    }

    /** Closes the holder. */
    public void close() {
        holder.close();
    }
}
