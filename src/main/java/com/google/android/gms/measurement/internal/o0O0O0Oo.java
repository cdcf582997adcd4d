/*
 * Runnable that first computes a result from the owner's O00000Oo(descriptor, record), before the
 * O0000o0O() call rather than after it, then passes that result and the record to
 * O000000o.O000000o.
 */
package com.google.android.gms.measurement.internal;

final class o0O0O0Oo implements Runnable {
    private final o0O00O0o O00000o0;
    private final O000O0o0 O000000o;
    private final ad O00000Oo;

    o0O0O0Oo(o0O00O0o owner, O000O0o0 descriptor, ad record) {
        this.O00000o0 = owner;
        this.O000000o = descriptor;
        this.O00000Oo = record;
    }

    @Override
    public final void run() {
        O000O0o0 result = this.O00000o0.O00000Oo(this.O000000o, this.O00000Oo);
        this.O00000o0.O000000o.O0000o0O();
        this.O00000o0.O000000o.O000000o(result, this.O00000Oo);
    }
}
