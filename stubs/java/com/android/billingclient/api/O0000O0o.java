/*
 * Stand-in for Play Billing's result: a response code (0 OK, 1 user canceled, 7 item already
 * owned, 8 item not owned).
 */
package com.android.billingclient.api;

public class O0000O0o {
    private final int responseCode;

    public O0000O0o(int responseCode) {
        this.responseCode = responseCode;
    }

    /** The response code. */
    public int O000000o() {
        return responseCode;
    }
}
