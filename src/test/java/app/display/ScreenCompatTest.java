package app.display;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;

import app.state.Timestamp;
import com.google.android.gms.internal.auth.t0_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.huawei.android.util.HwNotchSizeUtil;
import java.util.*;
import java.util.concurrent.ConcurrentSkipListMap;
import json.LinkedMap;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;
import settings.Settings;

@RunWith(RobolectricTestRunner.class)
public class ScreenCompatTest {
    private static final NotchScreenManager M = NotchScreenManager.getInstance();

    private static Activity act() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String logs(String tag) {
        StringBuilder s = new StringBuilder();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag(tag)) s.append(i.msg).append(';');
        return s.toString();
    }

    private static byte[] b(int... v) {
        byte[] r = new byte[v.length];
        for (int i = 0; i < v.length; i++) r[i] = (byte) v[i];
        return r;
    }

    @Test
    public void notchPerMaker() {
        Activity a = act();
        int w = a.getResources().getDisplayMetrics().widthPixels;
        ShadowBuild.setManufacturer("HUAWEI");
        HwNotchSizeUtil.width = 100;
        HwNotchSizeUtil.height = 40;
        assertNull(M.getNotchRect(a));
        M.enableNotchDisplay(a);
        assertFalse(logs("Huawei").contains("addHwFlags"));
        HwNotchSizeUtil.notch = true;
        assertEquals(new Rect((w - 100) / 2, 0, (w + 100) / 2, 40), M.getNotchRect(a));
        M.enableNotchDisplay(a);
        assertTrue(logs("Huawei").contains("addHwFlags 65536"));

        ShadowBuild.setManufacturer("oppo");
        assertNull(M.getNotchRect(a));
        shadowOf(a.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertNull(M.getNotchRect(a));
        ShadowSystemProperties.override("ro.oppo.screen.heteromorphism", "300,0:780,90");
        assertEquals(new Rect(300, 0, 780, 90), M.getNotchRect(a));
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(new Rect(0, 300, 90, 780), M.getNotchRect(act()));

        ShadowBuild.setManufacturer("Samsung");
        assertNull(M.getNotchRect(a));
    }

    @Test
    public void utf8BothPaths() {
        String[] tags = {"FirebaseAnalytics", "PlayBilling"};
        ScreenCompat[] cs = {new ScreenCompat(4), new ScreenCompat()};
        for (int k = 0; k < 2; k++) {
            ScreenCompat c = cs[k];
            byte[] ok = "aé€😀".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(c.isValidUtf8(0, ok.length, ok));
            assertEquals(0, c.findInvalidUtf8(0, 0, 0, ok));
            assertEquals(0, c.findInvalidUtf8(0, 1, 3, ok));
            int[][] bad = {{0xC0, 0x80}, {0xC3, 0x41}, {0xE0, 0x80, 0x80}, {0xED, 0xA0, 0x80},
                    {0xE2, 0x41, 0x80}, {0xE2, 0x82, 0x41}, {0xF0, 0x80, 0x80, 0x80}, {0xF5, 0x80, 0x80, 0x80},
                    {0xF0, 0x9F, 0x41, 0x80}, {0xE2, 0x41}, {0xF5, 0x80}, {0xF0, 0x9F, 0x41}};
            for (int[] v : bad) assertEquals(Arrays.toString(v), -1, c.findInvalidUtf8(0, 0, v.length, b(v)));
            assertFalse(c.isValidUtf8(0, 2, b(0xC0, 0x80)));
            assertEquals(-61, c.findInvalidUtf8(0, 0, 1, b(0xC3)));
            Set<Integer> states = new HashSet<>();
            int[][] cut = {{0xE2}, {0xE2, 0x82}, {0xF0}, {0xF0, 0x9F}, {0xF0, 0x9F, 0x98}};
            for (int[] v : cut) {
                int s = c.findInvalidUtf8(0, 0, v.length, b(v));
                assertTrue(s != 0 && s != -1);
                states.add(s);
            }
            assertEquals(5, states.size());
            assertFalse(c.isValidUtf8(0, 2, b(0xE2, 0x82)));
            assertTrue(logs(tags[k]).contains("incomplete UTF-8 at 0"));
            assertTrue(logs(tags[1 - k]).isEmpty());
            ShadowLog.clear();
        }
    }

    @Test
    public void indexChecks() {
        ScreenCompat.checkElementIndex(2, 3);
        ScreenCompat.checkPositionIndex(3, 3);
        ScreenCompat.checkPositionRange(0, 3, 3);
        ScreenCompat.checkPositionRange(2, 2, 3);
        assertThrows(IndexOutOfBoundsException.class, () -> ScreenCompat.checkElementIndex(3, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> ScreenCompat.checkElementIndex(-1, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> ScreenCompat.checkPositionIndex(4, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> ScreenCompat.checkPositionIndex(-1, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> ScreenCompat.checkPositionRange(2, 4, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> ScreenCompat.checkPositionRange(-1, 1, 3));
        assertThrows(IllegalArgumentException.class, () -> ScreenCompat.checkPositionRange(2, 1, 3));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void construct() {
        Class<?>[] want = {TreeSet.class, ArrayDeque.class, ConcurrentSkipListMap.class, TreeMap.class, LinkedMap.class};
        for (int t = 20; t <= 24; t++) {
            ScreenCompat c = new ScreenCompat(t);
            assertEquals(want[t - 20], c.construct().getClass());
            assertNotSame(c.construct(), c.construct());
        }
        assertEquals(18, new ScreenCompat(18, 0).type);
        assertEquals(LinkedMap.class, new ScreenCompat(21, 0).construct().getClass());
        Map<String, Integer> m = (Map<String, Integer>) new ScreenCompat().construct();
        m.put("b", 1);
        m.put("a", 2);
        assertEquals(Arrays.asList("b", "a"), new ArrayList<>(m.keySet()));
    }

    @Test
    public void defaultSettingsExpireInAnHour() {
        t0_2 tp = new t0_2() {};
        long t = System.currentTimeMillis();
        Settings s = ScreenCompat.defaultSettings(tp);
        Settings p = new ScreenCompat().parseSettings(tp, new JSONObject());
        long u = System.currentTimeMillis();
        for (Settings x : new Settings[]{s, p}) {
            assertTrue(x.expiresAt >= t + 3600000 && x.expiresAt <= u + 3600000);
            assertEquals(8, x.sessionSettings.maxCustomEvents);
            assertTrue(x.featureFlags.collectReports);
            assertEquals(60, x.backoffStepSeconds);
        }
    }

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
    public void crashHelpers() throws Exception {
        ScreenCompat c = new ScreenCompat();
        c.writeLog(1L, "x");
        assertNull(c.getLogText());
        c.closeLog();
        c.logEvent(new Bundle());
        assertTrue(logs("FirebaseCrashlytics").isEmpty());
        ShadowLog.setLoggable("FirebaseCrashlytics", Log.DEBUG);
        c.logEvent(new Bundle());
        assertTrue(logs("FirebaseCrashlytics").contains("no Firebase Analytics"));
        TaskCompletionSource<String> ok = new TaskCompletionSource<>(), bad = new TaskCompletionSource<>();
        ok.setResult("s");
        assertNull(c.then(ok.getTask()));
        assertFalse(logs("FirebaseCrashlytics").contains("Error fetching"));
        Exception e = new Exception("down");
        bad.setException(e);
        assertNull(c.then(bad.getTask()));
        assertSame(e, ShadowLog.getLogsForTag("FirebaseCrashlytics").get(1).throwable);
    }

    @Test
    public void timestampRecord() {
        Timestamp t = new Timestamp();
        assertEquals(1, t.kind);
        assertEquals(0, t.timestamp);
    }
}
