// Stand-in for Firebase Analytics' internal measurement client (zzef): b runs a queued job.
package com.google.android.gms.internal.measurement;

public class zzef {
    public void b(m job) {
        job.run();
    }
}
