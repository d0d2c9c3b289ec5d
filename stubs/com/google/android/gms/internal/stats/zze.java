// Stand-in for Google Play services' internal interface zze (package stats): a marker, no members.
package com.google.android.gms.internal.stats;

public interface zze {
}
