/*
 * Runnable that calls the owner's O000000o.O0000o0O(), then passes the payload to O00000Oo(am)
 * when its O00000o0_3.O000000o() is null, otherwise to O000000o(am).
 */
package com.google.android.gms.measurement.internal;

final class o0O00Oo0 implements Runnable {
    private final o0O00O0o O00000Oo;
    private final am O000000o;

    o0O00Oo0(o0O00O0o owner, am payload) {
        this.O00000Oo = owner;
        this.O000000o = payload;
    }

    @Override
    public final void run() {
        this.O00000Oo.O000000o.O0000o0O();
        if (this.O000000o.O00000o0_3.O000000o() == null) {
            this.O00000Oo.O000000o.O00000Oo(this.O000000o);
        } else {
            this.O00000Oo.O000000o.O000000o(this.O000000o);
        }
    }
}
