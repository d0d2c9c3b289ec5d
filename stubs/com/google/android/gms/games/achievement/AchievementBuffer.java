// Stand-in for Google Play Games' AchievementBuffer: achievements read from a DataHolder.
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.common.data.DataHolder;

import java.util.Map;

public class AchievementBuffer extends AbstractDataBuffer<Map<String, ?>> {
    public AchievementBuffer(DataHolder holder) {
        super(holder);
    }
}
