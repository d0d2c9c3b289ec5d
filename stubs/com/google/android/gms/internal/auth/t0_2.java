// Stand-in for Google Play services' internal t0_2: the time provider handed to the settings calls.
package com.google.android.gms.internal.auth;

public interface t0_2 {
}
