package com.google.android.gms.measurement.internal;

import android.util.Log;

/**
 * The service's logger; each instance writes at one level.
 */
final class OOO0o00 {
    private static final String TAG = "FA";
    private final int priority;

    OOO0o00(int priority) {
        this.priority = priority;
    }

    /** The appId wrapped for a log line. */
    static Object O000000o(String appId) {
        return new Object() {
            @Override
            public String toString() {
                return "'" + appId + "'";
            }
        };
    }

    /** The warning level. */
    OOO0o00 O00000oO() {
        return new OOO0o00(Log.WARN);
    }

    /** Writes message and value at this level. */
    void O000000o(String message, Object value) {
        Log.println(priority, TAG, message + ", " + value);
    }
}
