/*
 * Stand-in for Google Play services' precondition checks.
 */
package com.google.android.gms.common.internal;

public final class O000OO {
    /** The reference, which must not be null. */
    public static <T> T O000000o(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** The condition must hold. */
    public static void O00000Oo(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
