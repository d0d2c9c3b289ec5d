// Stand-in for Mobile Ads' signal collection listener, across the service boundary.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;

public interface zzbqf {
    void b(String signals) throws RemoteException;

    void m(String error) throws RemoteException;

    void I(AdError error) throws RemoteException;
}
