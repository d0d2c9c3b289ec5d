// Stand-in for Mobile Ads' task run once an adapter's start is reported.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzdtg implements Runnable {
    private final String result;

    public zzdtg(Object callback, String result) {
        this.result = result;
    }

    @Override
    public void run() {
        Log.i("MobileAds", "zzdtg.run " + result);
    }
}
