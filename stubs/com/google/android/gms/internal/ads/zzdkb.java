// Stand-in for Mobile Ads' native display holder; e runs its tasks.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class zzdkb {
    public Executor e;
}
