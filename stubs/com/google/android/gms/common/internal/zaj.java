// Stand-in for Play services' connection check.
package com.google.android.gms.common.internal;

public interface zaj {
    boolean isConnected();
}
