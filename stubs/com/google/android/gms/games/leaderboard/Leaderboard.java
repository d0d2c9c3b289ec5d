// Stand-in for Google Play Games' Leaderboard: one leaderboard row of a buffer; freeze() copies it.
package com.google.android.gms.games.leaderboard;

import java.util.HashMap;
import java.util.Map;

public class Leaderboard {
    public final Map<String, ?> row;

    Leaderboard(Map<String, ?> row) {
        this.row = row;
    }

    /** A copy that outlives the buffer. */
    public Leaderboard freeze() {
        return new Leaderboard(new HashMap<>(row));
    }
}
