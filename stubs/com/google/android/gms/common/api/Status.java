// Stand-in for Google Play services' Status: a status code and its message.
package com.google.android.gms.common.api;

public class Status {
    final int statusCode;
    final String message;

    public Status(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public boolean isSuccess() {
        // Play services also passes negative codes.
        return statusCode == 0;
    }
}
