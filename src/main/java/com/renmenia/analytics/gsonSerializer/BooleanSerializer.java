/*
 * Gson serializer that writes a Boolean as a JSON string ("true" or "false"), not as a JSON
 * boolean.
 */
package com.renmenia.analytics.gsonSerializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class BooleanSerializer implements JsonSerializer {
    @Override // com.google.gson.JsonSerializer
    public final JsonElement serialize(Object value, Type type, JsonSerializationContext context) {
        // The value must be a non-null Boolean, because anything else fails at the cast or at
        // unboxing.
        boolean bool = (Boolean) value;
        return new JsonPrimitive(String.valueOf(bool));
    }
}
