/*
 * Stand-in for Play Billing's product details query parameters.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class O0000o {
    final List<String> skus;
    final String type;

    private O0000o(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    /** A new builder. */
    public static O000000o_2 O00000o() {
        return new O000000o_2();
    }

    public static class O000000o_2 {
        private List<String> skus = new ArrayList<>();
        private String type;

        /** The product ids. */
        public O000000o_2 O000000o(List<String> skus) {
            this.skus = new ArrayList<>(skus);
            return this;
        }

        /** The product type. */
        public O000000o_2 O000000o(String type) {
            this.type = type;
            return this;
        }

        /**
         * Builds even when no type was set, which Play Billing's builder refuses with an
         * exception.
         */
        public O0000o O000000o() {
            return new O0000o(skus, type);
        }
    }
}
