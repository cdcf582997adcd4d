/*
 * Stand-in for Play Billing's connection state listener.
 */
package com.android.billingclient.api;

public interface O00000o0 {
    /** Setup finished. */
    void O000000o(O0000O0o billingResult);

    /** Disconnected. */
    void O000000o();
}
