/*
 * Stand-in for Google Mobile Ads' ad request.
 */
package com.google.android.gms.ads;

public class O00000o_2 {
    public static class O000000o_2 {
        /** Builds the request. */
        public O00000o_2 O000000o() {
            return new O00000o_2();
        }
    }
}
