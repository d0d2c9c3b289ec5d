// Stand-in for Mobile Ads' service registry: the error reporter (zzo) and the clock (zzB).
package com.google.android.gms.ads.internal;

import android.os.SystemClock;
import android.util.Log;

public final class zzt {
    private static final zzt INSTANCE = new zzt();

    public static zzt zzo() {
        return INSTANCE;
    }

    public static zzt zzB() {
        return INSTANCE;
    }

    public void h(String where, Throwable error) {
        Log.e("MobileAds", where, error);
    }

    /** Whether the given check is on. */
    public boolean j(boolean check) {
        Log.i("MobileAds", "zzt.j " + check);
        return check;
    }

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
