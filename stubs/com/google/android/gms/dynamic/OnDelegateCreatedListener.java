// Stand-in for Play services' OnDelegateCreatedListener: a_2 overrides none of its methods.
package com.google.android.gms.dynamic;

public interface OnDelegateCreatedListener {
}
