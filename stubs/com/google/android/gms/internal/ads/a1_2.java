// Stand-in for Mobile Ads' digest source: hashes a range of its bytes.
package com.google.android.gms.internal.ads;

import java.security.MessageDigest;

public interface a1_2 {
    void b(MessageDigest[] digests, long offset, int length);

    long zza();
}
