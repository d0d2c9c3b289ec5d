// Stand-in for Mobile Ads' request monitor: the response code (a, set by f) and a time (c) guarded by h.
package com.google.android.gms.internal.ads;

public final class zzebe {
    public final Object h = new Object();
    public long c;
    public int a;

    public void f(int code) {
        a = code;
    }
}
