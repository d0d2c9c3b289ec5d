// Stand-in for Mobile Ads' task that works on an engine.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzbmr implements Runnable {
    private final zzblp engine;

    public zzbmr(zzblp engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        Log.i("MobileAds", "zzbmr.run " + engine);
    }
}
