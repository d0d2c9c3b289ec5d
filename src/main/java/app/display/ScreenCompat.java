/*
 * One class implements many unrelated interfaces, and the int type set at construction picks the
 * behavior inside each switch. Type 25 takes a reflective path to a vendor utility class for notch
 * detection, notch geometry and drawing into the notch area; every other type reads a system
 * property or a package feature instead. Types 20–23 choose the container built by construct. Type
 * 4 changes only the helper used for a truncated UTF-8 tail. The index checks, default settings,
 * and the no-op log and event hooks behave the same for every type. No call order is required.
 */
package app.display;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.internal.auth.t0_2;
import com.google.android.gms.internal.base.zaq;
import com.google.android.gms.internal.common.zze;
import com.google.android.gms.internal.measurement.h2_2;
import com.google.android.gms.internal.measurement.zzle;
import com.google.android.gms.internal.play_billing.a1_2;
import com.google.android.gms.internal.play_billing.b1_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.protobuf.y_2;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;

import org.json.JSONObject;

import analytics.EventLogger;
import config.Config;
import json.LinkedMap;
import json.ObjectConstructor;
import logs.LogStore;
import notch.NotchScreen;
import session.SessionSettings;
import settings.FeatureFlags;
import settings.Settings;
import settings.SettingsParser;

/**
 * Methods without a switch ignore type entirely, so instances differ only where a switch appears.
 */
public final class ScreenCompat implements zaq, zze, zzle, com.google.android.gms.internal.stats.zze, Continuation,
        EventLogger, LogStore, SettingsParser, y_2, ObjectConstructor, NotchScreen {
    public static ScreenCompat DEFAULT;
    /**
     * This field is read on every call rather than cached, so assigning to it changes the later
     * behavior of the same instance.
     */
    public int type;

    public ScreenCompat(int i) {
        this.type = i;
    }

    /**
     * The second argument is never read. For example, (20, 0) yields type 16 because 20 is not in
     * the kept list.
     */
    public ScreenCompat(int i, int unused) {
        // Only these variants keep their own type; any other value falls back to 16.
        switch (i) {
            case 17:
            case 18:
            case 19:
            case 27:
            case 28:
            case 29:
                this.type = i;
                break;
            default:
                this.type = 16;
                break;
        }
    }

    /**
     * Neither config here nor object in the next constructor is read; only the type is stored.
     */
    public ScreenCompat(int i, Config config) {
        this.type = i;
    }

    public ScreenCompat(int i, Object object) {
        this.type = i;
    }

    /**
     * Type 9 matches no case anywhere, so this instance takes every default branch; for example,
     * construct returns a LinkedMap.
     */
    public ScreenCompat() {
        this.type = 9;
    }

    /**
     * Valid element indexes are 0 to size-1, so index 3 with size 3 throws.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /**
     * A position may equal size, as an insertion point after the last element, so index 3 with
     * size 3 passes.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /**
     * Bounds are checked before order. With start 5, end 2 and size 4, neither bound fails, and
     * start > end then throws IllegalArgumentException; a start past size is always caught this
     * way because end <= size.
     */
    public static void checkPositionRange(int start, int end, int size) {
        if (start < 0 || end > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + start + ", toIndex: " + end + ", size: " + size);
        } else if (start > end) {
            throw new IllegalArgumentException("fromIndex: " + start + " > toIndex: " + end);
        }
    }

    // Built-in settings that expire one hour from now.
    public static Settings defaultSettings(t0_2 timeProvider) {
        // timeProvider is not consulted and the expiry comes from the wall clock, so each call
        // builds a new Settings with a later deadline.
        return new Settings(System.currentTimeMillis() + 3600000, new SessionSettings(8, 4), new FeatureFlags(true, false, false), 10.0d, 1.2d, 60);
    }

    /**
     * closeLog, writeLog and getLogText do nothing or return null, so this log store keeps no
     * text.
     */
    @Override
    public final void closeLog() {
    }

    @Override
    public final Rect getNotchRect(Activity activity) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Type 25 lets reflection failures propagate through the declared exceptions. The default
        // path swallows the property read but not a parse failure.
        switch (this.type) {
            case 25:
                // The class is loaded through the activity's class loader. If it is absent,
                // ClassNotFoundException reaches the caller, unlike in hasNotch.
                Class<?> notchUtil = activity.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
                // getNotchSize is invoked with the Class as receiver, which only works for a
                // static method. Elements 0 and 1 of the array are handed to b1_2.b.
                int[] notchSize = (int[]) notchUtil.getMethod("getNotchSize").invoke(notchUtil);
                return b1_2.b(activity, notchSize[0], notchSize[1]);
            default:
                String property = "";
                try {
                    Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                    // The hidden SystemProperties API is reached by reflection. Any failure leaves
                    // property empty, and the method then returns null.
                    property = (String) systemProperties.getMethod("get", String.class).invoke(null, "ro.oppo.screen.heteromorphism");
                } catch (Throwable unused) {
                }
                Rect rect = null;
                if (!TextUtils.isEmpty(property)) {
                    // Format "x1,y1:x2,y2", given for portrait; swapped in landscape.
                    String[] corners = property.split(":");
                    String[] topLeft = corners[0].split(",");
                    String[] bottomRight = corners[1].split(",");
                    int left;
                    int top;
                    int right;
                    int bottom;
                    // For example, "0,0:100,80" gives Rect(0,0,100,80) in portrait and
                    // Rect(0,0,80,100) in landscape.
                    if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        left = Integer.parseInt(topLeft[0]);
                        top = Integer.parseInt(topLeft[1]);
                        right = Integer.parseInt(bottomRight[0]);
                        bottom = Integer.parseInt(bottomRight[1]);
                    } else {
                        left = Integer.parseInt(topLeft[1]);
                        top = Integer.parseInt(topLeft[0]);
                        right = Integer.parseInt(bottomRight[1]);
                        bottom = Integer.parseInt(bottomRight[0]);
                    }
                    rect = new Rect(left, top, right, bottom);
                }
                return rect;
        }
    }

    @Override
    public final boolean hasNotch(Activity activity) {
        // Both branches turn any failure into false, so callers can query this without handling
        // exceptions.
        switch (this.type) {
            case 25:
                try {
                    Class<?> notchUtil = activity.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
                    return (Boolean) notchUtil.getMethod("hasNotchInScreen").invoke(notchUtil);
                } catch (Throwable unused) {
                    return false;
                }
            default:
                try {
                    // Non-25 types rely on a package-manager feature flag instead of reflection.
                    return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
                } catch (Throwable unused2) {
                    return false;
                }
        }
    }

    @Override
    public final Settings parseSettings(t0_2 timeProvider, JSONObject jSONObject) {
        // The JSON is ignored, so every parse yields the built-in defaults.
        return defaultSettings(timeProvider);
    }

    @Override
    public final String getLogText() {
        return null;
    }

    @Override
    public final void writeLog(long timestamp, String message) {
    }

    @Override
    public final void enableNotchArea(Activity activity) {
        // Only type 25 acts; every other type returns without touching the window.
        switch (this.type) {
            case 25:
                try {
                    Window window = activity.getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    Class<?> layoutParamsEx = Class.forName("com.huawei.android.view.LayoutParamsEx");
                    // The window's current attributes are wrapped in the vendor parameters class,
                    // and a flag is added through its reflective method.
                    Object paramsEx = layoutParamsEx.getConstructor(WindowManager.LayoutParams.class).newInstance(attributes);
                    layoutParamsEx.getMethod("addHwFlags", int.class).invoke(paramsEx, 65536);
                    // The decor view's layout is then updated with its own current params. Any
                    // failure in these steps is swallowed silently.
                    window.getWindowManager().updateViewLayout(window.getDecorView(), window.getDecorView().getLayoutParams());
                } catch (Throwable unused) {
                }
                return;
            default:
                return;
        }
    }

    // Returns 0 when the range is complete UTF-8, -1 when it is malformed, otherwise the state of an unfinished sequence.
    public final int findInvalidUtf8(int unusedA, int aIndex, int limit, byte[] bytes) {
        // The two branches are identical except for the helper that classifies a truncated three-
        // or four-byte tail: h2_2.a for type 4, a1_2.a otherwise.
        switch (type) {
            case 4:
                // Leading ASCII bytes (non-negative when signed) are skipped first, so an
                // all-ASCII range returns 0 without entering the main loop.
                while (aIndex < limit && bytes[aIndex] >= 0) {
                    aIndex++;
                }
                if (aIndex >= limit) {
                    return 0;
                }
                while (aIndex < limit) {
                    int count = aIndex + 1;
                    byte byte1 = bytes[aIndex];
                    if (byte1 < 0) {
                        // Signed bytes below -32 are 0x80–0xDF: either two-byte lead bytes or
                        // stray continuation bytes.
                        if (byte1 < -32) {
                            if (count >= limit) {
                                // Only the lead byte is present, so it is returned as the pending
                                // state; for example, a final 0xC3 returns -61.
                                return byte1;
                            }
                            // -62 is 0xC2. Bytes 0x80–0xC1 are continuations or overlong leads, so
                            // they are rejected.
                            if (byte1 < -62) {
                                return -1;
                            }
                            aIndex = count + 1;
                            // Continuation bytes are 0x80–0xBF, which is signed -128 to -65, so
                            // anything above -65 is malformed.
                            if (bytes[count] > -65) {
                                return -1;
                            }
                            continue;
                        } else if (byte1 < -16) {
                            if (count >= limit - 1) {
                                return h2_2.a(count, limit, bytes);
                            }
                            byte byte2 = bytes[count];
                            // This rejects 0xE0 followed by less than 0xA0, which is overlong, and
                            // 0xED followed by 0xA0 or more, which encodes surrogates
                            // U+D800–U+DFFF.
                            if (byte2 > -65 || ((byte1 == -32 && byte2 < -96) || (byte1 == -19 && byte2 >= -96))) {
                                return -1;
                            }
                            count++;
                            aIndex = count + 1;
                            if (bytes[count] > -65) {
                                return -1;
                            }
                            continue;
                        } else if (count >= limit - 2) {
                            return h2_2.a(count, limit, bytes);
                        } else {
                            byte byte2 = bytes[count];
                            // The lead's low nibble goes into the top bits and the second byte is
                            // offset so 0x90 maps to 0; any nonzero top two bits reject overlong
                            // 0xF0 forms, 0xF4 above 0x8F, and leads 0xF5–0xFF. For example, 0xF0
                            // 0x80 gives 0 + (-16) = -16, and -16 >> 30 = -1, which is nonzero, so
                            // -1 is returned.
                            if (byte2 > -65 || (((byte1 << 28) + (byte2 + 112)) >> 30) != 0) {
                                return -1;
                            }
                            int count2 = count + 1;
                            int count3 = count2 + 1;
                            if (bytes[count2] > -65) {
                                return -1;
                            }
                            count = count3 + 1;
                            if (bytes[count3] > -65) {
                                return -1;
                            }
                        }
                    }
                    // ASCII bytes met inside the loop advance one position here, as do completed
                    // four-byte sequences.
                    aIndex = count;
                }
                return 0;
            default:
                // This is the same algorithm as the type-4 branch.
                while (aIndex < limit && bytes[aIndex] >= 0) {
                    aIndex++;
                }
                if (aIndex >= limit) {
                    return 0;
                }
                while (aIndex < limit) {
                    int count = aIndex + 1;
                    byte byte1 = bytes[aIndex];
                    if (byte1 < 0) {
                        if (byte1 < -32) {
                            if (count >= limit) {
                                return byte1;
                            }
                            if (byte1 < -62) {
                                return -1;
                            }
                            aIndex = count + 1;
                            if (bytes[count] > -65) {
                                return -1;
                            }
                            continue;
                        } else if (byte1 < -16) {
                            if (count >= limit - 1) {
                                return a1_2.a(count, limit, bytes);
                            }
                            byte byte2 = bytes[count];
                            if (byte2 > -65 || ((byte1 == -32 && byte2 < -96) || (byte1 == -19 && byte2 >= -96))) {
                                return -1;
                            }
                            count++;
                            aIndex = count + 1;
                            if (bytes[count] > -65) {
                                return -1;
                            }
                            continue;
                        } else if (count >= limit - 2) {
                            return a1_2.a(count, limit, bytes);
                        } else {
                            byte byte2 = bytes[count];
                            if (byte2 > -65 || (((byte1 << 28) + (byte2 + 112)) >> 30) != 0) {
                                return -1;
                            }
                            int count2 = count + 1;
                            int count3 = count2 + 1;
                            if (bytes[count2] > -65) {
                                return -1;
                            }
                            count = count3 + 1;
                            if (bytes[count3] > -65) {
                                return -1;
                            }
                        }
                    }
                    aIndex = count;
                }
                return 0;
        }
    }

    @Override
    public final Object construct() {
        // Types 20–23 pick a sorted, deque or concurrent container, and every other type,
        // including 9 and 16, gets a LinkedMap. TreeSet and TreeMap use natural ordering here, so
        // their elements or keys must be Comparable.
        switch (this.type) {
            case 20:
                return new TreeSet();
            case 21:
                return new ArrayDeque();
            case 22:
                return new ConcurrentSkipListMap();
            case 23:
                return new TreeMap();
            default:
                return new LinkedMap();
        }
    }

    /**
     * Only a result of 0 counts as valid, so a truncated tail fails just like malformed bytes. The
     * type switch does not change the result.
     */
    public final boolean isValidUtf8(int aIndex, int limit, byte[] bytes) {
        switch (this.type) {
            case 4:
                return findInvalidUtf8(0, aIndex, limit, bytes) == 0;
            default:
                return findInvalidUtf8(0, aIndex, limit, bytes) == 0;
        }
    }

    /**
     * The bundle is ignored and no event is forwarded anywhere.
     */
    @Override
    public final void logEvent(Bundle bundle) {
        // The note prints only when debug logging is enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    /**
     * A failed settings fetch is logged with its exception. Null is returned either way, so the
     * chained task's result carries no data.
     */
    @Override
    public final Object then(Task task) {
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
        }
        return null;
    }
}
