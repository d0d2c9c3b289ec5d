// Stand-in for Google Play services' internal interface zzle (package measurement): a marker, no members.
package com.google.android.gms.internal.measurement;

public interface zzle {
}
