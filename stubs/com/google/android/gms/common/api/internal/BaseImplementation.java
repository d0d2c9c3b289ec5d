// Stand-in for Google Play services' BaseImplementation: home of the ResultHolder type.
package com.google.android.gms.common.api.internal;

public class BaseImplementation {
    /** What an API call's result is handed to. */
    public interface ResultHolder {
    }
}
