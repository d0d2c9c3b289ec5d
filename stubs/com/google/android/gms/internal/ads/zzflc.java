// Stand-in for Mobile Ads' timing reporter: an event and its elapsed milliseconds.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class zzflc {
    public void d(int event, long elapsedMs) {
        Log.i("MobileAds", "zzflc.d " + event + " " + elapsedMs);
    }

    public void e(int event, long elapsedMs, Exception error, String extra, String detail) {
        Log.i("MobileAds", "zzflc.e " + event + " " + elapsedMs + " " + detail);
    }
}
