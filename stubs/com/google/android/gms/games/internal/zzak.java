// Stand-in for Google Play Games' internal games client (zzak): its answer to status 10003.
package com.google.android.gms.games.internal;

import android.util.Log;
import com.google.android.gms.games.GamesStatusUtils;
import com.google.android.gms.tasks.TaskCompletionSource;

public class zzak {
    /** Status 10003 from the service: the client reports it and the task fails with it. */
    public static void e(zzak client, TaskCompletionSource<?> completer) {
        Log.w("PlayGames", "zzak.e: client " + client + " got status 10003");
        GamesStatusUtils.a(10003, completer);
    }
}
