// Stand-in for Mobile Ads' mediation ad listener, across the service boundary.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;

public interface zzbol {
    void zze() throws RemoteException;

    void zzm() throws RemoteException;

    void zzp() throws RemoteException;

    void zzf() throws RemoteException;

    void zzn() throws RemoteException;

    void k0(AdError error) throws RemoteException;

    void n(String error) throws RemoteException;

    void B2(zzbwn reward) throws RemoteException;

    void k() throws RemoteException;

    void zzv() throws RemoteException;

    void zzx() throws RemoteException;

    void c() throws RemoteException;
}
