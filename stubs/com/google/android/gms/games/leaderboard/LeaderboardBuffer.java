// Stand-in for Google Play Games' LeaderboardBuffer: leaderboards read from a DataHolder.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.DataHolder;

public class LeaderboardBuffer {
    private final DataHolder holder;

    public LeaderboardBuffer(DataHolder holder) {
        this.holder = holder;
    }

    public int getCount() {
        return holder.getCount();
    }

    public Leaderboard get(int i) {
        return new Leaderboard(holder.get(i));
    }

    /** Closes the holder. */
    public void close() {
        holder.close();
    }
}
