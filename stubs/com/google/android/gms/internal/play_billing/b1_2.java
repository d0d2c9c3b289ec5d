// Stand-in for Google Play Billing's internal b1_2: the rect of a notch at the top of the screen.
package com.google.android.gms.internal.play_billing;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;

public final class b1_2 {
    /** A notch of width by height pixels, centred at the top of the activity's screen. */
    public static Rect b(Activity activity, int width, int height) {
        Log.d("PlayBilling", "notch rect " + width + "x" + height);
        int left = (activity.getResources().getDisplayMetrics().widthPixels - width) / 2;
        return new Rect(left, 0, left + width, height);
    }
}
