/*
 * Drives the app under Robolectric as a Unity host would: sets up the launcher activity, calls
 * SuperSdk's listener and init entry points, then runs the tasks they queued on the main looper.
 */
package com.tornelin.supersdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the Unity host: starts the launcher activity, then calls the bridge as a Unity script
 * does and prints the log, where the Unity stand-in shows each reply.
 * Run: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        // Set first so the log lines written during activity setup also reach standard output.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        SuperSdk.sdk_set_listener("SuperSdkListener");
        SuperSdk.sdk_init("");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
