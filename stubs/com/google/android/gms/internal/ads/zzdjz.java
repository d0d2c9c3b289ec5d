// Stand-in for Mobile Ads' task that registers a native display view.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzdjz implements Runnable {
    private final zzcfi view;

    public zzdjz(zzcfi view) {
        this.view = view;
    }

    @Override
    public void run() {
        Log.i("MobileAds", "zzdjz.run " + view);
    }
}
