/*
 * Runnable that calls the owner's O000000o.O0000o0O(), then hands the captured record to
 * O000000o(ad).
 */
package com.google.android.gms.measurement.internal;

final class o0O0O00O implements Runnable {
    private final o0O00O0o O00000Oo;
    private final ad O000000o;

    o0O0O00O(o0O00O0o owner, ad record) {
        this.O00000Oo = owner;
        this.O000000o = record;
    }

    @Override
    public final void run() {
        this.O00000Oo.O000000o.O0000o0O();
        this.O00000Oo.O000000o.O000000o(this.O000000o);
    }
}
