// Stand-in for Firebase Analytics' internal log-event job (m), run by zzef.b: logs the event.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

public class m implements Runnable {
    private final String name;
    private final Bundle params;

    public m(zzef client, String origin, String name, Bundle params, boolean flag) {
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        Log.d("FirebaseAnalytics", "logEvent " + name + " " + params);
    }
}
