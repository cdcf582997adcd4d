/*
 * Stand-in for Play Billing's purchases-updated listener.
 */
package com.android.billingclient.api;

import java.util.List;

public interface O0000Oo0 {
    void O000000o(O0000O0o billingResult, List<O0000Oo> purchases);
}
