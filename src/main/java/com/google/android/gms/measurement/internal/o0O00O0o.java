package com.google.android.gms.measurement.internal;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The service's front: each call becomes one of its tasks, run on the engine's worker. Writes
 * return at once; lookups wait for their result.
 */
final class o0O00O0o {
    // The engine.
    final o0 O000000o;

    o0O00O0o(o0 engine) {
        this.O000000o = engine;
    }

    List<am> getProperties(ad app, String origin, String name) {
        return await(new o0O00OOO(this, app, origin, name));
    }

    List<am> getProperties(String appId, String origin, String name) {
        return await(new o0O00o00(this, appId, origin, name));
    }

    /** Sets the property, or clears it when its value is null. */
    void setProperty(am property) {
        O000000o.worker.execute(new o0O00Oo0(this, property));
    }

    void setApp(ad app) {
        O000000o.worker.execute(new o0O0O00O(this, app));
    }

    void logEvent(O000O0o0 event, ad app) {
        O000000o.worker.execute(new o0O0O0Oo(this, event, app));
    }

    /** The event as it is logged: stamped with the time of logging when it has none. */
    O000O0o0 O00000Oo(O000O0o0 event, ad app) {
        return new O000O0o0(event.name, event.params, event.time != 0 ? event.time : System.currentTimeMillis());
    }

    private List<am> await(Callable task) {
        try {
            return (List<am>) O000000o.worker.submit(task).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
