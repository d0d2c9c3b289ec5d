// Stand-in for Firebase Analytics' FirebaseAnalytics: events and the user id, run through its client `a`.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.m;
import com.google.android.gms.internal.measurement.zzef;

public class FirebaseAnalytics {
    public final zzef a = new zzef();

    public static FirebaseAnalytics getInstance(Context context) {
        // A new object per call; Firebase returns one shared instance.
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        a.b(new m(a, null, name, params, false));
    }

    public void setUserId(String id) {
        Log.d("FirebaseAnalytics", "setUserId " + id);
    }
}
