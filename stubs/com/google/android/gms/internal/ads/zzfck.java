// Stand-in for Mobile Ads' ping sink: sends URLs of a kind.
package com.google.android.gms.internal.ads;

import android.util.Log;

import java.util.List;

public class zzfck {
    public void c(int kind, List<String> urls) {
        Log.i("MobileAds", "zzfck.c " + kind + " " + urls);
    }
}
