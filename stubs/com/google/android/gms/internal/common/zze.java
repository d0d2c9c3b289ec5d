// Stand-in for Google Play services' internal interface zze (package common): a marker, no members.
package com.google.android.gms.internal.common;

public interface zze {
}
