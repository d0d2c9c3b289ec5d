// Stand-in for Mobile Ads' executors; e runs each task as it is handed over.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class zzcan {
    public static final Executor e = Runnable::run;
}
