// Stand-in for Mobile Ads' logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzcaa {
    public static void zzj(String message) {
        Log.w("MobileAds", message);
    }

    public static void zzh(String message, Throwable error) {
        Log.e("MobileAds", message, error);
    }
}
