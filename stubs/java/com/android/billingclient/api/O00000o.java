/*
 * Stand-in for Play Billing's purchase flow parameters.
 */
package com.android.billingclient.api;

public class O00000o {
    final O0000o0 product;

    private O00000o(O0000o0 product) {
        this.product = product;
    }

    /** A new builder. */
    public static Builder O0000Oo() {
        return new Builder();
    }

    public static class Builder {
        private O0000o0 product;

        /** The product to buy. */
        public Builder O000000o(O0000o0 product) {
            this.product = product;
            return this;
        }

        public O00000o O000000o() {
            return new O00000o(product);
        }
    }
}
