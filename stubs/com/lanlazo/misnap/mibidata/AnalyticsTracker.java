// Stand-in for the MiSnap SDK (com.lanlazo.misnap, not served by any registry): the parts of it the tree does not hold.
package com.lanlazo.misnap.mibidata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps the session's event codes (e.g. "MT" auto capture, "ST" manual capture), in order. */
public final class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
    private final List<String> events = new ArrayList<>();
    private final Map<String, Integer> values = new HashMap<>();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void addEvent(String code) {
        events.add(code);
    }

    /** Sets a counted value of the session (e.g. "TS" screen taps). */
    public synchronized void setValue(String code, int value) {
        values.put(code, value);
    }

    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    public synchronized void clear() {
        events.clear();
        values.clear();
    }
}
