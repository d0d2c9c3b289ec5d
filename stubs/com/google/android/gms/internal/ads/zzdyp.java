// Stand-in for Mobile Ads' response task; a takes the response.
package com.google.android.gms.internal.ads;

public final class zzdyp {
    public zzdwi a;
}
