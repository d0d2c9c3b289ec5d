// Stand-in for Google Play Games' LeaderboardBuffer: leaderboards read from a DataHolder.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.common.data.DataHolder;

public class LeaderboardBuffer extends AbstractDataBuffer<Leaderboard> {
    public LeaderboardBuffer(DataHolder holder) {
        super(holder);
    }

    @Override
    public Leaderboard get(int i) {
        return new Leaderboard(holder.get(i));
    }
}
