// Stand-in for Mobile Ads' ad web view: its context and its version info (zzn).
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface zzcfi {
    Context getContext();

    Version zzn();

    /** The version info; c names the version. */
    final class Version {
        public String c;
    }
}
