package com.google.android.gms.measurement.internal;

/**
 * A property held for an app, set by one origin under one name. Its value is O00000o0_3; a null
 * value asks for the property to be cleared.
 */
final class am {
    final String appId;
    final String origin;
    final String name;
    final O00000o0 O00000o0_3;

    am(String appId, String origin, String name, Object value) {
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.O00000o0_3 = new O00000o0(value);
    }

    static final class O00000o0 {
        private final Object value;

        O00000o0(Object value) {
            this.value = value;
        }

        /** The value. */
        Object O000000o() {
            return value;
        }
    }
}
