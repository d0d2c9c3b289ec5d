// Stand-in for Play services' API client: whether it is connected.
package com.google.android.gms.common.api.internal;

public abstract class zabe {
    public abstract boolean isConnected();
}
