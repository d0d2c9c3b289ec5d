// Stand-in for Mobile Ads' queue of pending items.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class zzbww {
    public static final List<Object> l = new ArrayList<>();
}
