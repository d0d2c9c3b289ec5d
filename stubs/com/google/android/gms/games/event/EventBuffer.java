// Stand-in for Google Play Games' EventBuffer: events read from a DataHolder.
package com.google.android.gms.games.event;

import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.common.data.DataHolder;

import java.util.Map;

public class EventBuffer extends AbstractDataBuffer<Map<String, ?>> {
    public EventBuffer(DataHolder holder) {
        super(holder);
    }
}
