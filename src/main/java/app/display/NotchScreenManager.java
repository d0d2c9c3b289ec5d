/*
 * Finds the display notch through a NotchScreen chosen from Build.MANUFACTURER. It can either open
 * the notch area to the app or report the notch's bounds. A new NotchScreen is chosen on every
 * call, so a change of manufacturer takes effect at once. One shared instance serves all callers.
 */
package app.display;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;

import notch.NotchScreen;

/**
 * Uses the notch screen of the device maker: Huawei and Oppo have one, others none.
 */
public final class NotchScreenManager {
    private static final NotchScreenManager INSTANCE = new NotchScreenManager();

    public static NotchScreenManager getInstance() {
        return INSTANCE;
    }

    /**
     * The maker is matched without regard to case. Huawei gets ScreenCompat(25), Oppo gets the
     * no-argument ScreenCompat, and every other maker gets null.
     */
    private static NotchScreen screen() {
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            return new ScreenCompat(25);
        }
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER) ? new ScreenCompat() : null;
    }

    public void enableNotchDisplay(Activity activity) {
        NotchScreen screen = screen();
        if (screen != null && screen.hasNotch(activity)) {
            screen.enableNotchArea(activity);
        }
    }

    /**
     * Null without a notch, or when the maker's API cannot be reached.
     */
    public Rect getNotchRect(Activity activity) {
        NotchScreen screen = screen();
        // hasNotch is checked first, so getNotchRect is only asked on a screen that has a notch.
        if (screen == null || !screen.hasNotch(activity)) {
            return null;
        }
        try {
            return screen.getNotchRect(activity);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
