/*
 * Checks the o0O000Oo objects and the front object built on engine. The tests cover the objects'
 * changed flag and index, and how front's calls store properties, records and events. State held
 * by engine is read and written only inside tasks submitted to engine.worker and awaited with
 * get(). An o0O000Oo refuses calls made outside that thread.
 */
package com.google.android.gms.measurement.internal;

import static org.junit.Assert.*;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    private final o0 engine = new o0();
    private final o0O00O0o front = new o0O00O0o(engine);
    private final ad app = new ad("app");

    @Test
    public void recordRaisesFlagOnRealChangeOnlyAndKeepsItsOwnList() throws Exception {
        engine.worker.submit(() -> {
            o0O000Oo record = new o0O000Oo(engine, "app");
            // The first set raises the flag that O000000o() returns. After O00000Oo() lowers it,
            // setting the same value again leaves it lowered.
            record.O000000o("");
            assertEquals("", record.O00000o());
            assertTrue(record.O000000o());
            record.O00000Oo();
            assertFalse(record.O000000o());
            record.O000000o("");
            assertFalse(record.O000000o());

            // The empty value given to O00000Oo(String) reads back as null and does not raise the
            // flag; "id" does raise it.
            record.O00000Oo("");
            assertNull(record.O00000oO());
            assertFalse(record.O000000o());
            record.O00000Oo("id");
            assertTrue(record.O000000o());
            record.O00000Oo();

            // Adding to the caller's list afterwards does not change what O000O0oo() returns. An
            // equal list given later does not raise the flag again.
            List<String> names = new ArrayList<>(List.of("first"));
            record.O000000o(names);
            names.add("second");
            assertEquals(List.of("first"), record.O000O0oo());
            assertTrue(record.O000000o());
            record.O00000Oo();
            record.O000000o(List.of("first"));
            assertFalse(record.O000000o());
        }).get();
    }

    @Test
    public void recordIndexRefusesNegativeWrapsWithWarningAndStaysOnWorker() throws Exception {
        o0O000Oo record = engine.worker.submit(() -> {
            o0O000Oo made = new o0O000Oo(engine, "app");
            // A negative index is refused with IllegalArgumentException, leaving both 5 and the
            // lowered flag as they were.
            made.O0000O0o(5);
            made.O00000Oo();
            assertThrows(IllegalArgumentException.class, () -> made.O0000O0o(-1));
            assertEquals(5, made.O0000oO());
            assertFalse(made.O000000o());

            // From 2147483647, O0000oo0() wraps the index to 0, raises the flag and logs a warning
            // under the FA tag that names the app id.
            made.O0000O0o(2147483647L);
            made.O00000Oo();
            made.O0000oo0();
            assertEquals(0, made.O0000oO());
            assertTrue(made.O000000o());
            return made;
        }).get();

        ShadowLog.LogItem warning = ShadowLog.getLogsForTag("FA").get(0);
        assertEquals(Log.WARN, warning.type);
        assertEquals("Bundle index overflow. appId, 'app'", warning.msg);
        // Called off the worker thread, the same object throws IllegalStateException.
        assertThrows(IllegalStateException.class, record::O000000o);
    }

    @Test
    public void getPropertiesByAppAndByAppIdReturnThoseHeldForAppOriginAndName() throws Exception {
        am wanted = new am("app", "origin", "name", 1L);
        am otherName = new am("app", "origin", "other", 2L);
        am otherApp = new am("other", "origin", "name", 3L);
        engine.worker.submit(() -> {
            // Each lookup returns just the one stored value whose strings match it, whether the
            // app is passed as the app object or as "app".
            engine.O000000o(wanted);
            engine.O000000o(otherName);
            engine.O000000o(otherApp);
        }).get();

        assertEquals(List.of(wanted), front.getProperties(app, "origin", "name"));
        assertEquals(List.of(otherName), front.getProperties("app", "origin", "other"));
    }

    @Test
    public void setPropertySetsWithValueAndClearsWithNull() throws Exception {
        am property = new am("app", "origin", "name", "value");
        // Calling setProperty for the same app, origin and name with a null last argument clears
        // what was held.
        front.setProperty(property);
        assertEquals(List.of(property), heldProperties());

        front.setProperty(new am("app", "origin", "name", null));
        assertEquals(List.of(), heldProperties());
    }

    @Test
    public void setAppMakesRecordThatLoggingAdvances() throws Exception {
        // setApp adds a record under "app" with index 0. Logging an event for that app reuses the
        // same record and moves its index to 1.
        front.setApp(app);
        o0O000Oo record = engine.worker.submit(() -> {
            assertEquals(List.of("app"), new ArrayList<>(engine.records.keySet()));
            o0O000Oo made = engine.O000000o(app);
            assertEquals(0, made.O0000oO());
            return made;
        }).get();

        front.logEvent(new O000O0o0("open", Map.of(), 0), app);
        engine.worker.submit(() -> {
            assertSame(record, engine.O000000o(app));
            assertEquals(1, record.O0000oO());
        }).get();
    }

    @Test
    public void logEventStoresCopyStampedWithLoggingTimeWhenItHasNone() throws Exception {
        // An event given time 0 is stored as a new copy stamped with the current time. One given
        // 42 keeps it, and both are stored in call order.
        O000O0o0 event = new O000O0o0("open", Map.of("screen", "home"), 0);
        O000O0o0 timed = new O000O0o0("close", Map.of(), 42);
        // before and after bracket the logging, so the stamped time can be range-checked.
        long before = System.currentTimeMillis();
        front.logEvent(event, app);
        front.logEvent(timed, app);
        List<O000O0o0> events = engine.worker.submit(() -> new ArrayList<>(engine.events)).get();
        long after = System.currentTimeMillis();

        O000O0o0 logged = events.get(0);
        assertNotSame(event, logged);
        assertEquals("open", logged.name);
        assertEquals(Map.of("screen", "home"), logged.params);
        assertTrue(logged.time >= before && logged.time <= after);
        assertEquals(42, events.get(1).time);
        assertEquals(2, events.size());
    }

    /**
     * Reads the held properties on the worker, as engine's state requires.
     */
    private List<am> heldProperties() throws Exception {
        return engine.worker.submit(() -> engine.O000000o("app", "origin", "name")).get();
    }
}
