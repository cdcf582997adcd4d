package com.google.android.gms.measurement.internal;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The service's engine. Its work runs on one worker thread (F_() is that worker, whose O0000Oo()
 * fails off it), it keeps its records in memory (O00000oO() is that store: one o0O000Oo per app,
 * the properties set and the events logged) and it logs through E_().
 */
final class o0 {
    private volatile Thread workerThread;
    final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        workerThread = new Thread(runnable, "Measurement Worker");
        workerThread.setDaemon(true);
        return workerThread;
    });
    private final OOO0o00 logger = new OOO0o00(Log.INFO);
    final Map<String, o0O000Oo> records = new HashMap<>();
    private final List<am> properties = new ArrayList<>();
    final List<O000O0o0> events = new ArrayList<>();

    /** The worker. */
    o0 F_() {
        return this;
    }

    /** Fails unless called on the worker thread. */
    void O0000Oo() {
        if (Thread.currentThread() != workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    /** The logger. */
    OOO0o00 E_() {
        return logger;
    }

    /** Run before each step: the engine works on its worker only. */
    void O0000o0O() {
        F_().O0000Oo();
    }

    /** The store. */
    o0 O00000oO() {
        return this;
    }

    /** The properties held for an app, origin and name. */
    List<am> O000000o(String appId, String origin, String name) {
        List<am> found = new ArrayList<>();
        for (am property : properties) {
            if (property.appId.equals(appId) && y.O00000o(property.origin, origin) && y.O00000o(property.name, name)) {
                found.add(property);
            }
        }
        return found;
    }

    /** Takes the app's record, making it on first use. */
    o0O000Oo O000000o(ad app) {
        return records.computeIfAbsent(app.O000000o, appId -> new o0O000Oo(this, appId));
    }

    /** Sets a property, in place of the one held under its app, origin and name. */
    void O000000o(am property) {
        O00000Oo(property);
        properties.add(property);
    }

    /** Clears the property held under its app, origin and name. */
    void O00000Oo(am property) {
        properties.removeAll(O000000o(property.appId, property.origin, property.name));
    }

    /** Logs an event for an app, advancing the app's bundle index. */
    void O000000o(O000O0o0 event, ad app) {
        events.add(event);
        O000000o(app).O0000oo0();
    }
}
