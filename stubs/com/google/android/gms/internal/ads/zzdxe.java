// Stand-in for Mobile Ads' response task; c takes the response.
package com.google.android.gms.internal.ads;

public final class zzdxe {
    public zzdwi c;
}
