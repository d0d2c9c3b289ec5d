package util;

import android.os.Build;

/**
 * Facts about the running device.
 */
public final class DeviceInfo {
    /** The running SDK level; tests may set it. */
    public static int SDK_INT = Build.VERSION.SDK_INT;
}
