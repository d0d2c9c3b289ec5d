// Stand-in for Mobile Ads' ad response: b.b carries a status (e) and a time (f).
package com.google.android.gms.internal.ads;

public final class zzfbr {
    public final Body b = new Body();

    public static final class Body {
        public final Result b = new Result();
    }

    public static final class Result {
        public int e;
        public long f;
    }
}
