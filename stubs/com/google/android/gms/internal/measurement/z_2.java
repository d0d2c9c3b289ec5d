// Stand-in for the audio event dispatcher in Play services' measurement bundle: its handler (c) and listener (d).
package com.google.android.gms.internal.measurement;

import android.os.Handler;

import java.util.function.Consumer;

public final class z_2 {
    public Handler c;
    public Consumer<Exception> d;
}
