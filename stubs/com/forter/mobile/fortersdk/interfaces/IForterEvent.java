// Stand-in for the Forter SDK (com.forter.mobile.fortersdk, not served by any registry): one event the SDK sends.
package com.forter.mobile.fortersdk.interfaces;

import org.json.JSONObject;

public interface IForterEvent {
    String getEventType();

    long getTimestamp();

    JSONObject getEventDataJSON();

    JSONObject toJSON();
}
