// Stand-in for the MiSnap SDK (com.lanlazo.misnap, not served by any registry): the parts of it the tree does not hold.
package com.lanlazo.misnap.mibidata;

import java.util.ArrayList;
import java.util.List;

/** Keeps the session's event codes (e.g. "MT" auto capture, "ST" manual capture), in order. */
public final class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
    private final List<String> events = new ArrayList<>();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void addEvent(String code) {
        events.add(code);
    }

    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    public synchronized void clear() {
        events.clear();
    }
}
