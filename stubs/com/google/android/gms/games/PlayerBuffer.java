// Stand-in for Google Play Games' PlayerBuffer: players read from a DataHolder.
package com.google.android.gms.games;

import com.google.android.gms.common.data.DataHolder;
import java.util.Map;

public class PlayerBuffer {
    private final DataHolder holder;

    public PlayerBuffer(DataHolder holder) {
        this.holder = holder;
    }

    public int getCount() {
        return holder.getCount();
    }

    public Map<String, ?> get(int i) {
        return holder.get(i);
    }

    /** Closes the holder. */
    public void release() {
        holder.close();
    }
}
