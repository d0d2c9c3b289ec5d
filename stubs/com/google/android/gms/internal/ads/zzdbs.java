// Stand-in for Mobile Ads' listener set: r0 hands each listener to the function.
package com.google.android.gms.internal.ads;

import java.util.function.Consumer;

public final class zzdbs {
    private final Object[] listeners;

    public zzdbs(Object... listeners) {
        this.listeners = listeners;
    }

    public void r0(Consumer<Object> function) {
        for (Object listener : listeners) {
            function.accept(listener);
        }
    }
}
