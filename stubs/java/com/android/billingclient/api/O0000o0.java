/*
 * Stand-in for Play Billing's product details.
 */
package com.android.billingclient.api;

public class O0000o0 {
    private final String sku;
    private final String price;

    O0000o0(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    /** A description for logs. */
    public String O000000o() {
        return sku + " " + price;
    }

    /** The product id. */
    public String O00000Oo() {
        return sku;
    }

    /** The price. */
    public String O00000oO() {
        return price;
    }
}
