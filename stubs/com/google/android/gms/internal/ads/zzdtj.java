// Stand-in for Mobile Ads' initialization status: done flag (c), start time (d), result (e), executor (i).
package com.google.android.gms.internal.ads;

import android.util.Log;

import java.util.concurrent.Executor;

public final class zzdtj {
    public boolean c;
    public long d;
    public zzcaz e;
    public Executor i;

    /** Records an adapter's report. */
    public void d(String adapter, int latencyMs, String description, boolean ready) {
        Log.i("MobileAds", "zzdtj.d " + adapter + " " + latencyMs + " " + description + " " + ready);
    }
}
