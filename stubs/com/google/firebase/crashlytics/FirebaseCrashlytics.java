// Stand-in for Firebase Crashlytics' FirebaseCrashlytics: non-fatal reports, log lines, the user id.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    public static FirebaseCrashlytics getInstance() {
        return new FirebaseCrashlytics();
    }

    public void recordException(Throwable e) {
        // Only logcat here; Firebase queues a non-fatal report.
        Log.d("FirebaseCrashlytics", "recordException " + e);
    }

    public void log(String message) {
        Log.d("FirebaseCrashlytics", "log " + message);
    }

    public void setUserId(String id) {
        Log.d("FirebaseCrashlytics", "setUserId " + id);
    }
}
