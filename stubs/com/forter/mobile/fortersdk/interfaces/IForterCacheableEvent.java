// Stand-in for the Forter SDK (com.forter.mobile.fortersdk, not served by any registry): an event whose repeats are dropped.
package com.forter.mobile.fortersdk.interfaces;

import org.json.JSONObject;

public interface IForterCacheableEvent extends IForterEvent {
    JSONObject toCacheableJSON();
}
