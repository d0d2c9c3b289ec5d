// Stand-in for Mobile Ads' pinger: calls a URL for a view.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.util.Log;

public final class zzby {
    private final String version;
    private final String url;

    public zzby(Context context, String version, String url) {
        this.version = version;
        this.url = url;
    }

    public void zzb() {
        Log.i("MobileAds", "zzby.zzb " + version + " " + url);
    }
}
