// Stand-in for Google Play Games' internal callback base (zza): each answer the service gives
// arrives through one of these methods; here they do nothing until a callback overrides them.
package com.google.android.gms.games.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.Contents;

public abstract class zza {
    public void B1(DataHolder dataHolder) {
    }

    public void Q1(DataHolder dataHolder) {
    }

    public void T(DataHolder dataHolder) {
    }

    public void a1(DataHolder dataHolder) {
    }

    public void f2(DataHolder dataHolder) {
    }

    public void j0(Status status, String result) {
    }

    public void q2(DataHolder dataHolder) {
    }

    public void v0(DataHolder dataHolder) {
    }

    public void v1(DataHolder dataHolder) {
    }

    public void w1(int statusCode, String result) {
    }

    public void zzb(int statusCode) {
    }

    public void i0(DataHolder dataHolder, DataHolder dataHolder2) {
    }

    public void F0(DataHolder dataHolder) {
    }

    public void p1(DataHolder dataHolder) {
    }

    public void D2(DataHolder holder, String str, Contents local, Contents remote, Contents contents2) {
    }

    public void I1(DataHolder holder, Contents contents) {
    }
}
