// Stand-in for Mobile Ads' ad request: its monitor (e); c0 takes a response; h matches an HTTP failure.
package com.google.android.gms.internal.ads;

import android.util.Log;

import java.util.regex.Pattern;

public class zzdwi {
    public static final Pattern h = Pattern.compile("HTTP error (\\d+)");

    public zzebe e;

    public void c0(zzfbr response) {
        Log.i("MobileAds", "zzdwi.c0 " + response);
    }
}
