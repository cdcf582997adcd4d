/*
 * Callable that calls O0000o0O() on its owner's O000000o field, then returns that field's
 * O00000oO().O000000o result for the three strings captured at construction, in their given order.
 */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.Callable;

final class o0O00o00 implements Callable {
    private final o0O00O0o O00000o;
    private final String O000000o;
    private final String O00000Oo;
    private final String O00000o0;

    o0O00o00(o0O00O0o owner, String first, String second, String third) {
        this.O00000o = owner;
        this.O000000o = first;
        this.O00000Oo = second;
        this.O00000o0 = third;
    }

    @Override
    public final Object call() {
        this.O00000o.O000000o.O0000o0O();
        return this.O00000o.O000000o.O00000oO().O000000o(this.O000000o, this.O00000Oo, this.O00000o0);
    }
}
