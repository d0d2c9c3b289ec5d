// Stand-in for Mobile Ads' file check, which may fail on cryptography.
package com.google.android.gms.internal.ads;

import java.io.File;
import java.security.GeneralSecurityException;

public interface zzfkx {
    boolean a(File file) throws GeneralSecurityException;
}
