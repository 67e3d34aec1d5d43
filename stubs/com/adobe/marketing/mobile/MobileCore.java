// Stand-in for Adobe Experience Platform Mobile SDK core (com.adobe.marketing.mobile:core, not served by the
// registry here). Only the two calls the app makes. With no Adobe configuration there is nowhere to send a hit,
// so each hit is kept as a copy of its context data and written to the log, as the SDK does before dispatch.
package com.adobe.marketing.mobile;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class MobileCore {
    private static final String LOG_TAG = "AdobeMobileCore";

    private MobileCore() {}

    /** Tracks a user action with its context data (a copy is taken; null means none). */
    public static void trackAction(final String action, final Map<String, String> contextData) {
        Log.d(LOG_TAG, "trackAction " + action + " " + copy(contextData));
    }

    /** Tracks a page (state) view with its context data (a copy is taken; null means none). */
    public static void trackState(final String state, final Map<String, String> contextData) {
        Log.d(LOG_TAG, "trackState " + state + " " + copy(contextData));
    }

    private static Map<String, String> copy(final Map<String, String> contextData) {
        return contextData == null ? new HashMap<>() : new HashMap<>(contextData);
    }
}
