// Stand-in for Google Play Games' AchievementBuffer: achievements read from a DataHolder.
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.data.DataHolder;

public class AchievementBuffer {
    private final DataHolder holder;

    public AchievementBuffer(DataHolder holder) {
        this.holder = holder;
    }
}
