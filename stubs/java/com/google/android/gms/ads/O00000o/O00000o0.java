/*
 * Stand-in for Google Mobile Ads' initialization listener.
 */
package com.google.android.gms.ads.O00000o;

public interface O00000o0 {
    /** Initialization is complete. */
    void O000000o(O00000Oo status);
}
