/*
 * Callable that calls O0000o0O() on its owner's O000000o field, then returns that field's
 * O00000oO().O000000o result for the record's O000000o value and the two strings captured at
 * construction.
 */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.Callable;

final class o0O00OOO implements Callable {
    private final o0O00O0o O00000o;
    private final ad O000000o;
    private final String O00000Oo;
    private final String O00000o0;

    o0O00OOO(o0O00O0o owner, ad record, String first, String second) {
        this.O00000o = owner;
        this.O000000o = record;
        this.O00000Oo = first;
        this.O00000o0 = second;
    }

    @Override
    public final Object call() {
        this.O00000o.O000000o.O0000o0O();
        return this.O00000o.O000000o.O00000oO().O000000o(this.O000000o.O000000o, this.O00000Oo, this.O00000o0);
    }
}
