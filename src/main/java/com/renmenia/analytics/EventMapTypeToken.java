/*
 * Gson type token that captures HashMap<String, Object> for generic deserialization.
 */
package com.renmenia.analytics;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class EventMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
