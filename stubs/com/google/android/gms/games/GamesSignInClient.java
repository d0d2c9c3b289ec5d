// Stand-in for Play Games Services' GamesSignInClient: signs the player in (always, here).
package com.google.android.gms.games;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class GamesSignInClient {
    GamesSignInClient() {
    }

    public Task<AuthenticationResult> signIn() {
        Log.d("PlayGames", "signIn");
        TaskCompletionSource<AuthenticationResult> source = new TaskCompletionSource<>();
        // Always authenticated at once here, unlike Play Games, where sign-in can fail.
        source.setResult(new AuthenticationResult(true));
        return source.getTask();
    }
}
