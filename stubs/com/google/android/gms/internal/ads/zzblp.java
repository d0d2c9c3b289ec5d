// Stand-in for Mobile Ads' ad engine, handed to zzbmr.
package com.google.android.gms.internal.ads;

public class zzblp {
}
