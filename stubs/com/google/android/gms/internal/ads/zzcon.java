// Stand-in for Mobile Ads' click ping task: the response, its config, formatter and sink.
package com.google.android.gms.internal.ads;

public final class zzcon {
    public boolean c;
    public zzfbr g;
    public zzfbe h;
    public zzfig i;
    public zzfck j;
}
