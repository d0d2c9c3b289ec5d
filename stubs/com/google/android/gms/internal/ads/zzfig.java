// Stand-in for Mobile Ads' URL formatter: gives the config's URLs to ping.
package com.google.android.gms.internal.ads;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class zzfig {
    public ArrayList<String> b(zzfbr response, zzfbe config, boolean clicked, String reason, String value, List<String> urls) {
        Log.i("MobileAds", "zzfig.b " + value);
        return new ArrayList<>(urls);
    }
}
