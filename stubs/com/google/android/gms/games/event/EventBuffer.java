// Stand-in for Google Play Games' EventBuffer: events read from a DataHolder.
package com.google.android.gms.games.event;

import com.google.android.gms.common.data.DataHolder;

public class EventBuffer {
    private final DataHolder holder;

    public EventBuffer(DataHolder holder) {
        this.holder = holder;
    }
}
