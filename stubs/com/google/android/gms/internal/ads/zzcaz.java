// Stand-in for Mobile Ads' settable result: b holds its state, zzd takes a failure.
package com.google.android.gms.internal.ads;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public final class zzcaz {
    public final AtomicInteger b = new AtomicInteger();

    public void zzd(Throwable error) {
        Log.e("MobileAds", "zzcaz.zzd", error);
    }
}
