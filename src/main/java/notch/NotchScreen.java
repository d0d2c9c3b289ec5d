/*
 * One maker's notch strategy: it reports whether the screen has a notch, gives the notch bounds
 * through lookups that can throw reflective exceptions, and opens the notch area to the app.
 */
package notch;

import android.app.Activity;
import android.graphics.Rect;

import java.lang.reflect.InvocationTargetException;

/**
 * One device maker's way to find and use the notch of the screen.
 */
public interface NotchScreen {
    boolean hasNotch(Activity activity);

    Rect getNotchRect(Activity activity) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    void enableNotchArea(Activity activity);
}
