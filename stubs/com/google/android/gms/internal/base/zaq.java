// Stand-in for Google Play services' internal interface zaq (package base): a marker, no members.
package com.google.android.gms.internal.base;

public interface zaq {
}
