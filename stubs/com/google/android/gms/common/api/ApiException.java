// Stand-in for Google Play services' ApiException: a failure that carries its Status.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final Status status;

    public ApiException(Status status) {
        super(status.statusCode + ": " + status.message);
        this.status = status;
    }

    public int getStatusCode() {
        return status.statusCode;
    }
}
