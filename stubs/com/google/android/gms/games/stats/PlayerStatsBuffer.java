// Stand-in for Google Play Games' PlayerStatsBuffer: player stats read from a DataHolder.
package com.google.android.gms.games.stats;

import com.google.android.gms.common.data.DataHolder;
import java.util.Map;

public class PlayerStatsBuffer {
    private final DataHolder holder;

    public PlayerStatsBuffer(DataHolder holder) {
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
