/*
 * Stand-in for Play Billing's consume parameters.
 */
package com.android.billingclient.api;

public class O0000OOo {
    final String token;

    private O0000OOo(String token) {
        this.token = token;
    }

    /** A new builder. */
    public static Builder O00000Oo() {
        return new Builder();
    }

    public static class Builder {
        private String token;

        /** The purchase token. */
        public Builder O000000o(String token) {
            this.token = token;
            return this;
        }

        public O0000OOo O000000o() {
            return new O0000OOo(token);
        }
    }
}
