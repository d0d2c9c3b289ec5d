// Stand-in for Play Games Services' PlayGames: the clients of one activity.
package com.google.android.gms.games;

import android.app.Activity;

public class PlayGames {
    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        // The activity is ignored here, unlike Play Games, which binds clients to it.
        return new GamesSignInClient();
    }

    public static AchievementsClient getAchievementsClient(Activity activity) {
        return new AchievementsClient();
    }
}
