/*
 * Stand-in for Google Mobile Ads' reward item.
 */
package com.google.android.gms.ads.O00000oo;

public class O000OO {
    private final String type;
    private final int amount;

    public O000OO(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    /** The reward type. */
    public String O000000o() {
        return type;
    }

    /** The reward amount. */
    public int O00000Oo() {
        return amount;
    }
}
