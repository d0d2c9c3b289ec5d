// Stand-in for Huawei's device API HwNotchSizeUtil: the device's notch, set as its state.
package com.huawei.android.util;

import android.util.Log;

public final class HwNotchSizeUtil {
    /**
     * Set by the caller; Huawei's reads the device.
     */
    public static boolean notch;
    public static int width;
    public static int height;

    public static boolean hasNotchInScreen() {
        Log.d("Huawei", "hasNotchInScreen " + notch);
        return notch;
    }

    /** {width, height} in pixels. */
    public static int[] getNotchSize() {
        Log.d("Huawei", "getNotchSize " + width + "x" + height);
        return new int[]{width, height};
    }
}
