// Stand-in for Google Play Games' PlayerStatsBuffer: player stats read from a DataHolder.
package com.google.android.gms.games.stats;

import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.common.data.DataHolder;
import java.util.Map;

public class PlayerStatsBuffer extends AbstractDataBuffer<Map<String, ?>> {
    public PlayerStatsBuffer(DataHolder holder) {
        super(holder);
    }
}
