/*
 * Exercises ScreenCompat and the code around it under Robolectric. It covers the notch lookup per
 * maker through NotchScreenManager, UTF-8 checks, index guards, container construction, default
 * crash settings, DrawableState copying, the crash-log helpers and the Timestamp record. Many
 * checks read Robolectric's captured log, so a test clears ShadowLog before the part whose log it
 * compares. Huawei notch values live in static fields and the manager is a shared singleton, so
 * notch state is reset after each test.
 */
package app.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.auth.t0_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.huawei.android.util.HwNotchSizeUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;

import app.state.Timestamp;
import json.LinkedMap;
import settings.Settings;

@RunWith(RobolectricTestRunner.class)
public class ScreenCompatTest {
    private static final NotchScreenManager MANAGER = NotchScreenManager.getInstance();

    /**
     * HwNotchSizeUtil holds its values in static fields, so they go back to no notch and zero
     * size; otherwise a later test would see this test's notch.
     */
    @After
    public void resetHuaweiNotch() {
        HwNotchSizeUtil.notch = false;
        HwNotchSizeUtil.width = 0;
        HwNotchSizeUtil.height = 0;
    }

    /**
     * Runs a plain Activity through its setup lifecycle, so its resources and display metrics are
     * available.
     */
    private static Activity startActivity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Joins every message logged under the tag, each ending in a newline, so a whole log can be
     * compared as one string.
     */
    private static String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) text.append(item.msg).append('\n');
        return text.toString();
    }

    /**
     * Narrows each int to a byte, so values from 0x80 upward become negative, because Java bytes
     * are signed.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) out[i] = (byte) values[i];
        return out;
    }

    @Test
    public void notchPerMaker() {
        Activity activity = startActivity();
        // The expected Huawei rectangle is centred on the screen width, so the width is read from
        // the activity.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        ShadowBuild.setManufacturer("HUAWEI");
        HwNotchSizeUtil.width = 100;
        HwNotchSizeUtil.height = 40;
        // The size is set but the notch flag is still false, so there is no rectangle and no flag
        // call.
        assertNull(MANAGER.getNotchRect(activity));
        MANAGER.enableNotchDisplay(activity);
        assertFalse(log("Huawei").contains("addHwFlags"));
        HwNotchSizeUtil.notch = true;
        // The notch sits centred at the top; with a 1080-pixel width this gives (490, 0, 590, 40).
        assertEquals(new Rect((width - 100) / 2, 0, (width + 100) / 2, 40), MANAGER.getNotchRect(activity));
        MANAGER.enableNotchDisplay(activity);
        assertTrue(log("Huawei").contains("addHwFlags 65536"));

        ShadowBuild.setManufacturer("oppo");
        assertNull(MANAGER.getNotchRect(activity));
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        // The Oppo feature on its own is not enough; the bounds property must also be present.
        assertNull(MANAGER.getNotchRect(activity));
        ShadowSystemProperties.override("ro.oppo.screen.heteromorphism", "300,0:780,90");
        // In portrait, the property's two corner points become the rectangle as they are.
        assertEquals(new Rect(300, 0, 780, 90), MANAGER.getNotchRect(activity));
        RuntimeEnvironment.setQualifiers("+land");
        // A new activity in landscape sees x and y swapped: (300,0)-(780,90) becomes
        // (0,300)-(90,780).
        assertEquals(new Rect(0, 300, 90, 780), MANAGER.getNotchRect(startActivity()));

        ShadowBuild.setManufacturer("Samsung");
        // No other maker has a NotchScreen, so the result is null.
        assertNull(MANAGER.getNotchRect(activity));
    }

    /**
     * The same UTF-8 checks run through both constructors, because each reports incomplete input
     * under a different log tag.
     */
    @Test
    public void utf8CheckOnBothHelperPaths() {
        checkUtf8(new ScreenCompat(4), "FirebaseAnalytics", "PlayBilling");
        checkUtf8(new ScreenCompat(), "PlayBilling", "FirebaseAnalytics");
    }

    private static void checkUtf8(ScreenCompat compat, String helperTag, String otherTag) {
        // Mixes 1-, 2-, 3- and 4-byte characters, so every sequence length is covered.
        byte[] valid = "aé€😀".getBytes(StandardCharsets.UTF_8);
        assertTrue(compat.isValidUtf8(0, valid.length, valid));
        // With an end index of 0 nothing is scanned, and the result is 0.
        assertEquals(0, compat.findInvalidUtf8(0, 0, 0, valid));
        int[][] malformed = {{0xC0, 0x80}, {0xC3, 0x41}, {0xE0, 0x80, 0x80}, {0xED, 0xA0, 0x80},
                {0xE2, 0x41, 0x80}, {0xE2, 0x82, 0x41}, {0xF0, 0x80, 0x80, 0x80}, {0xF5, 0x80, 0x80, 0x80},
                {0xF0, 0x9F, 0x41, 0x80}};
        for (int[] sequence : malformed) {
            // Every malformed sequence must give -1; the array text is the failure message, so a
            // failing case is named.
            assertEquals(Arrays.toString(sequence), -1, compat.findInvalidUtf8(0, 0, sequence.length, bytes(sequence)));
        }
        assertFalse(compat.isValidUtf8(0, 2, bytes(0xC0, 0x80)));
        // A lone lead byte gives that byte as a signed value instead of -1: 0xC3 is -61.
        assertEquals(-61, compat.findInvalidUtf8(0, 0, 1, bytes(0xC3)));

        ShadowLog.clear();
        assertFalse(compat.isValidUtf8(0, 2, bytes(0xE2, 0x82)));
        assertFalse(compat.isValidUtf8(0, 3, bytes(0xF0, 0x9F, 0x98)));
        // Each truncated sequence logs one line under its constructor's tag and nothing under the
        // other tag.
        assertEquals("incomplete UTF-8 at 0\nincomplete UTF-8 at 0\n", log(helperTag));
        assertEquals("", log(otherTag));
    }

    /**
     * Element indexes must lie in [0, size) and position indexes in [0, size]. A range needs start
     * <= end <= size. A reversed range throws IllegalArgumentException, while an out-of-bounds one
     * throws IndexOutOfBoundsException.
     */
    @Test
    public void indexChecks() {
        ScreenCompat.checkElementIndex(2, 3);
        ScreenCompat.checkPositionIndex(3, 3);
        ScreenCompat.checkPositionRange(3, 3, 3);
        assertThrows(IndexOutOfBoundsException.class, () -> ScreenCompat.checkElementIndex(3, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> ScreenCompat.checkElementIndex(-1, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> ScreenCompat.checkPositionIndex(4, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> ScreenCompat.checkPositionRange(2, 4, 3));
        assertThrows(IllegalArgumentException.class, () -> ScreenCompat.checkPositionRange(2, 1, 3));
    }

    /**
     * Types 20 to 23 give TreeSet, ArrayDeque, ConcurrentSkipListMap and TreeMap, and each call
     * gives a new instance.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void constructGivesANewContainerPerType() {
        Class<?>[] containers = {TreeSet.class, ArrayDeque.class, ConcurrentSkipListMap.class, TreeMap.class};
        for (int type = 20; type <= 23; type++) {
            ScreenCompat compat = new ScreenCompat(type);
            assertEquals(containers[type - 20], compat.construct().getClass());
            assertNotSame(compat.construct(), compat.construct());
        }
        // ScreenCompat(21, 0) gives a LinkedMap instead, whose keys stay in insertion order: b
        // before a, not sorted.
        Object fallback = new ScreenCompat(21, 0).construct();
        assertEquals(LinkedMap.class, fallback.getClass());
        Map<String, Integer> map = (Map<String, Integer>) fallback;
        map.put("b", 1);
        map.put("a", 2);
        assertEquals(Arrays.asList("b", "a"), new ArrayList<>(map.keySet()));
    }

    /**
     * The expiry is one hour (3,600,000 ms) after the current time; bracketing the call with
     * before and after allows for the clock moving during it.
     */
    @Test
    public void defaultSettingsExpireInAnHour() {
        long before = System.currentTimeMillis();
        Settings settings = ScreenCompat.defaultSettings(new t0_2() {});
        long after = System.currentTimeMillis();
        assertTrue(settings.expiresAt >= before + 3600000 && settings.expiresAt <= after + 3600000);
        assertEquals(8, settings.sessionSettings.maxCustomEvents);
        assertTrue(settings.featureFlags.collectReports);
        assertEquals(60, settings.backoffStepSeconds);
    }

    /**
     * A DrawableState built from null has no changing configurations. One built from another
     * copies its changing configurations and flags, and its newDrawable reports this same state
     * back.
     */
    @Test
    public void drawableState() {
        DrawableState empty = new DrawableState(null);
        assertEquals(0, empty.getChangingConfigurations());
        empty.changingConfigs = 5;
        empty.flags = 2;
        DrawableState copy = new DrawableState(empty);
        assertEquals(5, copy.getChangingConfigurations());
        assertEquals(2, copy.flags);
        assertSame(copy, copy.newDrawable().getConstantState());
    }

    @Test
    public void crashHelpers() {
        ScreenCompat compat = new ScreenCompat();
        compat.writeLog(1L, "x");
        // Nothing is kept: getLogText is null after a write.
        assertNull(compat.getLogText());
        compat.closeLog();
        // At the default log level logEvent writes nothing; once debug is loggable, it logs a
        // message containing "no Firebase Analytics".
        compat.logEvent(new Bundle());
        assertEquals("", log("FirebaseCrashlytics"));
        ShadowLog.setLoggable("FirebaseCrashlytics", Log.DEBUG);
        compat.logEvent(new Bundle());
        assertTrue(log("FirebaseCrashlytics").contains("no Firebase Analytics"));

        TaskCompletionSource<String> fetched = new TaskCompletionSource<>();
        fetched.setResult("settings");
        // then returns null, and a successful fetch logs no fetch error.
        assertNull(compat.then(fetched.getTask()));
        assertFalse(log("FirebaseCrashlytics").contains("Error fetching"));
        TaskCompletionSource<String> failed = new TaskCompletionSource<>();
        Exception error = new Exception("down");
        failed.setException(error);
        assertNull(compat.then(failed.getTask()));
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("FirebaseCrashlytics");
        // A failed fetch is logged with the task's own exception as the throwable, checked on the
        // last FirebaseCrashlytics entry.
        assertSame(error, items.get(items.size() - 1).throwable);
    }

    /**
     * Timestamp is a Record of kind 1 whose timestamp starts at 0.
     */
    @Test
    public void timestampRecord() {
        Timestamp timestamp = new Timestamp();
        assertEquals(1, timestamp.kind);
        assertEquals(0, timestamp.timestamp);
    }
}
