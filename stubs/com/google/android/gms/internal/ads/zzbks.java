// Stand-in for Mobile Ads' adapter initialization listener, across the service boundary.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzbks {
    void zzf() throws RemoteException;

    void b(String error) throws RemoteException;
}
