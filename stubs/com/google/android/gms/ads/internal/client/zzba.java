// Stand-in for Mobile Ads' flag reader: gives the value a flag holds.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.zzbbr;

public final class zzba {
    private static final zzba INSTANCE = new zzba();

    public static zzba zzc() {
        return INSTANCE;
    }

    public Object a(zzbbr flag) {
        return flag.a;
    }
}
