// Stand-in for Google Play Games' GamesStatusUtils: fails a task with a games status code.
package com.google.android.gms.games;

import android.util.Log;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public class GamesStatusUtils {
    public static void a(int statusCode, TaskCompletionSource<?> completer) {
        Log.w("PlayGames", "task fails with status " + statusCode);
        completer.setException(ApiExceptionUtil.fromStatus(new Status(statusCode, GamesStatusCodes.a(statusCode))));
    }
}
