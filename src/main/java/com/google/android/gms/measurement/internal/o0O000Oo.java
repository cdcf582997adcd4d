/*
 * Holds the mutable fields for one app, keyed by an app id fixed at construction, as getter/setter
 * pairs around a shared change flag. Every accessor, and the constructor, calls the owner's
 * F_().O0000Oo() before touching a field. A setter raises the change flag only when the new value
 * differs from the stored one. Primitives are compared with !=, while String, Boolean and List
 * values go through y.O00000o or y.O000000o. The flag stays raised across any number of sets until
 * O00000Oo() lowers it, and O000000o() reports it.
 */
package com.google.android.gms.measurement.internal;

import android.text.TextUtils;

import com.google.android.gms.common.internal.O000OO;

import java.util.ArrayList;
import java.util.List;

final class o0O000Oo {
    private boolean O0000o;
    private String O00000oo;
    private String O0000Oo;
    private String O0000oo;
    /**
     * App id from the constructor. It is final, so no setter exists; O00000o0() returns it, and it
     * is passed through OOO0o00.O000000o into the overflow log.
     */
    private final String O00000Oo;
    /**
     * Counter advanced by O0000oo0() and set directly by O0000O0o(long), whose argument is first
     * checked against value >= 0.
     */
    private long O0000O0o;
    // Set whenever a stored value changes; cleared by O00000Oo().
    private boolean O00oOoOo;
    private long O00oOooO;
    private long O00oOooo;
    private boolean O0000oO0;
    /**
     * Holds the setter's own ArrayList copy, or null; O000O0oo() returns this same list object.
     */
    private List<String> O0000oo0;
    private long O0000ooO;
    private long O0000OOo;
    private String O00000o0;
    private String O00000o;
    private long O0000ooo;
    private long O000O0o;
    private long O0000OoO;
    private long O0000Oo0;
    private long O000O0OO;
    private long O0000o0o;
    private long O0000oOo;
    private long O000O0o0;
    private boolean O0000o0O;
    private String O0000oO;
    private String O00000oO;
    private String O0000Ooo;
    private long O0000o0;
    private long O0000o00;
    /**
     * Owner reached on every call for F_().O0000Oo(), and for E_() when the counter overflows.
     */
    private final o0 O000000o;
    private long O000O00o;
    private String O000O0Oo;
    private Boolean O0000oOO;

    /**
     * Both arguments go to O000OO.O000000o before being stored, and the owner's F_().O0000Oo()
     * runs last, after the fields are assigned.
     */
    o0O000Oo(o0 owner, String appId) {
        O000OO.O000000o(owner);
        O000OO.O000000o(appId);
        this.O000000o = owner;
        this.O00000Oo = appId;
        this.O000000o.F_().O0000Oo();
    }

    /**
     * Reports the change flag without altering it; only O00000Oo() lowers it, and only the setters
     * or O0000oo0() raise it.
     */
    public final boolean O000000o() {
        this.O000000o.F_().O0000Oo();
        return this.O00oOoOo;
    }

    public final void O00000Oo() {
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo = false;
    }

    public final String O00000o0() {
        this.O000000o.F_().O0000Oo();
        return this.O00000Oo;
    }

    public final String O00000o() {
        this.O000000o.F_().O0000Oo();
        return this.O00000o0;
    }

    /**
     * Stores value as given; unlike O00000Oo(String), O00000o0(String) and O00000o(String), an
     * empty string is kept rather than turned into null.
     */
    public final void O000000o(String value) {
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo |= !y.O00000o(this.O00000o0, value);
        this.O00000o0 = value;
    }

    public final String O00000oO() {
        this.O000000o.F_().O0000Oo();
        return this.O00000o;
    }

    public final void O00000Oo(String value) {
        this.O000000o.F_().O0000Oo();
        // Empty input, meaning "" or null per TextUtils.isEmpty, is folded to null before the
        // change check, so this field is only ever null or non-empty.
        if (TextUtils.isEmpty(value)) {
            value = null;
        }
        this.O00oOoOo |= !y.O00000o(this.O00000o, value);
        this.O00000o = value;
    }

    public final String O00000oo() {
        this.O000000o.F_().O0000Oo();
        return this.O0000oO;
    }

    public final void O00000o0(String value) {
        this.O000000o.F_().O0000Oo();
        // Same empty-to-null folding as O00000Oo(String), so this field is only ever null or
        // non-empty.
        if (TextUtils.isEmpty(value)) {
            value = null;
        }
        this.O00oOoOo |= !y.O00000o(this.O0000oO, value);
        this.O0000oO = value;
    }

    public final String O0000O0o() {
        this.O000000o.F_().O0000Oo();
        return this.O0000oo;
    }

    public final void O00000o(String value) {
        this.O000000o.F_().O0000Oo();
        // Same folding again, applied before the comparison so that an empty input is checked as
        // null.
        if (TextUtils.isEmpty(value)) {
            value = null;
        }
        this.O00oOoOo |= !y.O00000o(this.O0000oo, value);
        this.O0000oo = value;
    }

    public final String O0000OOo() {
        this.O000000o.F_().O0000Oo();
        return this.O00000oO;
    }

    public final void O00000oO(String value) {
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo |= !y.O00000o(this.O00000oO, value);
        this.O00000oO = value;
    }

    public final String O0000Oo0() {
        this.O000000o.F_().O0000Oo();
        return this.O00000oo;
    }

    public final void O00000oo(String value) {
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo |= !y.O00000o(this.O00000oo, value);
        this.O00000oo = value;
    }

    public final long O0000Oo() {
        this.O000000o.F_().O0000Oo();
        return this.O0000OOo;
    }

    public final void O000000o(long value) {
        this.O000000o.F_().O0000Oo();
        // Primitive != comparison: setting 7 over a stored 7 leaves the flag as it was, while 7
        // over 0 raises it; |= never lowers a flag that is already raised.
        this.O00oOoOo |= this.O0000OOo != value;
        this.O0000OOo = value;
    }

    public final long O0000OoO() {
        this.O000000o.F_().O0000Oo();
        return this.O0000Oo0;
    }

    public final void O00000Oo(long value) {
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo |= this.O0000Oo0 != value;
        this.O0000Oo0 = value;
    }

    public final String O0000Ooo() {
        this.O000000o.F_().O0000Oo();
        return this.O0000Oo;
    }

    public final void O0000O0o(String value) {
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo |= !y.O00000o(this.O0000Oo, value);
        this.O0000Oo = value;
    }

    public final long O0000o00() {
        this.O000000o.F_().O0000Oo();
        return this.O0000OoO;
    }

    public final void O00000o0(long value) {
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo |= this.O0000OoO != value;
        this.O0000OoO = value;
    }

    public final String O0000o0() {
        this.O000000o.F_().O0000Oo();
        return this.O0000Ooo;
    }

    public final void O0000OOo(String value) {
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo |= !y.O00000o(this.O0000Ooo, value);
        this.O0000Ooo = value;
    }

    public final long O0000o0O() {
        this.O000000o.F_().O0000Oo();
        return this.O0000o00;
    }

    public final void O00000o(long value) {
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo |= this.O0000o00 != value;
        this.O0000o00 = value;
    }

    public final long O0000o0o() {
        this.O000000o.F_().O0000Oo();
        return this.O0000o0;
    }

    public final void O00000oO(long value) {
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo |= this.O0000o0 != value;
        this.O0000o0 = value;
    }

    public final long O0000o() {
        this.O000000o.F_().O0000Oo();
        return this.O0000oOo;
    }

    public final void O00000oo(long value) {
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo |= this.O0000oOo != value;
        this.O0000oOo = value;
    }

    public final boolean O0000oO0() {
        this.O000000o.F_().O0000Oo();
        return this.O0000o0O;
    }

    public final void O000000o(boolean value) {
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo |= this.O0000o0O != value;
        this.O0000o0O = value;
    }

    public final void O0000O0o(long value) {
        // The condition value >= 0 is evaluated and handed to O000OO.O00000Oo first, ahead of the
        // owner call and the write; a value of -1 passes false.
        O000OO.O00000Oo(value >= 0);
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo |= this.O0000O0o != value;
        this.O0000O0o = value;
    }

    public final long O0000oO() {
        this.O000000o.F_().O0000Oo();
        return this.O0000O0o;
    }

    public final long O0000oOO() {
        this.O000000o.F_().O0000Oo();
        return this.O000O0o0;
    }

    public final void O0000OOo(long value) {
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo |= this.O000O0o0 != value;
        this.O000O0o0 = value;
    }

    public final long O0000oOo() {
        this.O000000o.F_().O0000Oo();
        return this.O000O0o;
    }

    public final void O0000Oo0(long value) {
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo |= this.O000O0o != value;
        this.O000O0o = value;
    }

    public final void O0000oo0() {
        this.O000000o.F_().O0000Oo();
        // Computed in long: a stored 41 gives next 42, while a stored 2147483647 gives 2147483648,
        // which exceeds Integer.MAX_VALUE and takes the branch below.
        long next = this.O0000O0o + 1;
        // Wraps back to 0 once the index passes Integer.MAX_VALUE.
        if (next > Integer.MAX_VALUE) {
            // The overflow is logged with the app id, passed through OOO0o00.O000000o, before next
            // is reset.
            this.O000000o.E_().O00000oO().O000000o("Bundle index overflow. appId", OOO0o00.O000000o(this.O00000Oo));
            next = 0;
        }
        // The flag is raised unconditionally rather than compared, since every path here stores a
        // value different from the old one.
        this.O00oOoOo = true;
        this.O0000O0o = next;
    }

    public final long O0000oo() {
        this.O000000o.F_().O0000Oo();
        return this.O0000ooO;
    }

    public final void O0000Oo(long value) {
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo |= this.O0000ooO != value;
        this.O0000ooO = value;
    }

    public final long O0000ooO() {
        this.O000000o.F_().O0000Oo();
        return this.O0000ooo;
    }

    public final void O0000OoO(long value) {
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo |= this.O0000ooo != value;
        this.O0000ooo = value;
    }

    public final long O0000ooo() {
        this.O000000o.F_().O0000Oo();
        return this.O00oOooO;
    }

    public final void O0000Ooo(long value) {
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo |= this.O00oOooO != value;
        this.O00oOooO = value;
    }

    public final long O00oOooO() {
        this.O000000o.F_().O0000Oo();
        return this.O00oOooo;
    }

    public final void O0000o00(long value) {
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo |= this.O00oOooo != value;
        this.O00oOooo = value;
    }

    public final long O00oOooo() {
        this.O000000o.F_().O0000Oo();
        return this.O000O0OO;
    }

    public final void O0000o0(long value) {
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo |= this.O000O0OO != value;
        this.O000O0OO = value;
    }

    public final long O000O00o() {
        this.O000000o.F_().O0000Oo();
        return this.O000O00o;
    }

    public final void O0000o0O(long value) {
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo |= this.O000O00o != value;
        this.O000O00o = value;
    }

    public final String O000O0OO() {
        this.O000000o.F_().O0000Oo();
        return this.O000O0Oo;
    }

    // Returns the stored value and clears it.
    public final String O000O0Oo() {
        this.O000000o.F_().O0000Oo();
        // Clearing goes through O0000Oo0(null), so the change flag follows the same comparison as
        // any other set of this field, and the owner call runs a second time.
        String previous = this.O000O0Oo;
        O0000Oo0(null);
        return previous;
    }

    public final void O0000Oo0(String value) {
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo |= !y.O00000o(this.O000O0Oo, value);
        this.O000O0Oo = value;
    }

    public final long O00oOoOo() {
        this.O000000o.F_().O0000Oo();
        return this.O0000o0o;
    }

    public final void O0000o0o(long value) {
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo |= this.O0000o0o != value;
        this.O0000o0o = value;
    }

    public final boolean O000O0o0() {
        this.O000000o.F_().O0000Oo();
        return this.O0000o;
    }

    public final void O00000Oo(boolean value) {
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo |= this.O0000o != value;
        this.O0000o = value;
    }

    public final boolean O000O0o() {
        this.O000000o.F_().O0000Oo();
        return this.O0000oO0;
    }

    public final void O00000o0(boolean value) {
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo |= this.O0000oO0 != value;
        this.O0000oO0 = value;
    }

    public final Boolean O000O0oO() {
        this.O000000o.F_().O0000Oo();
        return this.O0000oOO;
    }

    /**
     * Three-state value: null, true and false are each stored as given, with the change decided by
     * y.O000000o rather than !=.
     */
    public final void O000000o(Boolean value) {
        this.O000000o.F_().O0000Oo();
        this.O00oOoOo |= !y.O000000o(this.O0000oOO, value);
        this.O0000oOO = value;
    }

    /**
     * Returns the stored copy itself, so changes a caller makes to it alter this object's list
     * without raising the change flag.
     */
    public final List<String> O000O0oo() {
        this.O000000o.F_().O0000Oo();
        return this.O0000oo0;
    }

    /**
     * Nothing is written when y.O000000o(current, value) returns true; otherwise the flag is
     * raised and a new ArrayList copy is kept, so later edits to the caller's list do not reach
     * this field, while null stays null.
     */
    public final void O000000o(List<String> value) {
        this.O000000o.F_().O0000Oo();
        if (!y.O000000o(this.O0000oo0, value)) {
            this.O00oOoOo = true;
            this.O0000oo0 = value == null ? null : new ArrayList<>(value);
        }
    }
}
