// Stand-in for Google Play Games' PlayerEntity: a player, a copy of its row that outlives the buffer.
package com.google.android.gms.games;

import java.util.HashMap;
import java.util.Map;

public class PlayerEntity {
    public final Map<String, Object> row;

    public PlayerEntity(Map<String, ?> row) {
        this.row = new HashMap<>(row);
    }
}
