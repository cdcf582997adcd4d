/*
 * Stand-in for Play Billing's product details listener.
 */
package com.android.billingclient.api;

import java.util.List;

public interface O0000o00 {
    void O00000Oo(O0000O0o billingResult, List<O0000o0> skuDetailsList);
}
