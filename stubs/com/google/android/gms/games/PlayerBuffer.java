// Stand-in for Google Play Games' PlayerBuffer: players read from a DataHolder.
package com.google.android.gms.games;

import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.common.data.DataHolder;
import java.util.Map;

public class PlayerBuffer extends AbstractDataBuffer<Map<String, ?>> {
    public PlayerBuffer(DataHolder holder) {
        super(holder);
    }
}
