// Stand-in for Mobile Ads' ad config: its ping URLs (c).
package com.google.android.gms.internal.ads;

import java.util.List;

public final class zzfbe {
    public List<String> c;
}
