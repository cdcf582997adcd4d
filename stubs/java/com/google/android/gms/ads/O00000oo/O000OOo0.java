/*
 * Stand-in for Google Mobile Ads' rewarded ad show callback.
 */
package com.google.android.gms.ads.O00000oo;

public interface O000OOo0 {
    /** Opened. */
    void O000000o();

    /** Closed. */
    void O00000Oo();

    /** The user earned the reward. */
    void O000000o(O000OO reward);

    /** Failed to show. */
    void O000000o(int errorCode);
}
