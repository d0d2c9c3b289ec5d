// Stand-in for Mobile Ads' load task; c hears of the success.
package com.google.android.gms.internal.ads;

public final class zzcvf {
    public zzcwi c;
}
