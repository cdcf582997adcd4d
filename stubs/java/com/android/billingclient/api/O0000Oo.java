/*
 * Stand-in for Play Billing's purchase, and (O000000o_2) the owned purchases query's answer.
 */
package com.android.billingclient.api;

import java.util.List;

public class O0000Oo {
    private final String sku;
    private final String token;
    private final String json;
    private final String signature;

    O0000Oo(String sku, String token, String json, String signature) {
        this.sku = sku;
        this.token = token;
        this.json = json;
        this.signature = signature;
    }

    /** The product id. */
    public String O000000o() {
        return sku;
    }

    /** The purchase token. */
    public String O00000Oo() {
        return token;
    }

    /** The original JSON. */
    public String O00000o0() {
        return json;
    }

    /** The signature. */
    public String O00000o() {
        return signature;
    }

    public static class O000000o_2 {
        private final int responseCode;
        private final List<O0000Oo> purchases;

        O000000o_2(int responseCode, List<O0000Oo> purchases) {
            this.responseCode = responseCode;
            this.purchases = purchases;
        }

        /** The response code. */
        public int O00000Oo() {
            return responseCode;
        }

        /** The owned purchases. */
        public List<O0000Oo> O00000o0() {
            return purchases;
        }
    }
}
