// Stand-in for Firebase Performance's Trace: a named timing.
package com.google.firebase.perf.metrics;

import android.util.Log;

/**
 * Only logs; Firebase measures and uploads durations.
 */
public class Trace {
    private final String name;

    private Trace(String name) {
        this.name = name;
    }

    public static Trace create(String name) {
        return new Trace(name);
    }

    public void start() {
        Log.d("FirebasePerf", "start " + name);
    }

    public void stop() {
        Log.d("FirebasePerf", "stop " + name);
    }
}
