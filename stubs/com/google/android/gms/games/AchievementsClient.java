// Stand-in for Play Games Services' AchievementsClient: unlocks achievements.
package com.google.android.gms.games;

import android.util.Log;

public class AchievementsClient {
    AchievementsClient() {
    }

    public void unlock(String id) {
        // Only logs here; Play Games sends the unlock.
        Log.d("PlayGames", "unlock " + id);
    }
}
