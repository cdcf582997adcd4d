/*
 * Stand-in for Play Billing's consume listener.
 */
package com.android.billingclient.api;

public interface O00oOooO {
    void O000000o(O0000O0o billingResult, String purchaseToken);
}
