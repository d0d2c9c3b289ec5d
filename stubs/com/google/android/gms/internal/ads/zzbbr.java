// Stand-in for Mobile Ads' flags: each flag holds its value.
package com.google.android.gms.internal.ads;

public final class zzbbr {
    public static final zzbbr l5 = new zzbbr();

    public Object a = Boolean.FALSE;
}
