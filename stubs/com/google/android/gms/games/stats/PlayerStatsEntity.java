// Stand-in for Google Play Games' PlayerStatsEntity: a player's stats, a copy of its row that outlives the buffer.
package com.google.android.gms.games.stats;

import java.util.HashMap;
import java.util.Map;

public class PlayerStatsEntity {
    public final Map<String, Object> row;

    public PlayerStatsEntity(Map<String, ?> row) {
        this.row = new HashMap<>(row);
    }
}
