/*
 * Stand-in for Google Play services' ApiException (the served one lacks O000000o()).
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode) {
        super(statusCode + "");
        this.statusCode = statusCode;
    }

    /** The status code. */
    public int O000000o() {
        return statusCode;
    }
}
