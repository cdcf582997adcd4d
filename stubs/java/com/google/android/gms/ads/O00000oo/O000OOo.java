/*
 * Stand-in for Google Mobile Ads' rewarded ad load callback.
 */
package com.google.android.gms.ads.O00000oo;

public interface O000OOo {
    /** Loaded. */
    void O000000o();

    /** Failed to load. */
    void O000000o(int errorCode);
}
