/*
 * Each method is true when both arguments are null or the first equals the second; a null first
 * argument never has equals called on it.
 */
package com.google.android.gms.measurement.internal;

/**
 * Null-safe equality tests.
 */
final class y {
    static boolean O00000o(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    static boolean O000000o(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
