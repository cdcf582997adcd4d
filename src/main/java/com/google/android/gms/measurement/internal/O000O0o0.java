package com.google.android.gms.measurement.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * An event: its name, parameters and the time it happened (0 until it is logged).
 */
final class O000O0o0 {
    final String name;
    final Map<String, Object> params;
    final long time;

    O000O0o0(String name, Map<String, Object> params, long time) {
        this.name = name;
        this.params = new HashMap<>(params);
        this.time = time;
    }
}
