/*
 * Gson serializer that writes any number as a JSON string primitive, so 42 is output as "42"
 * rather than 42. AnalyticsManagerImpl registers it for numeric types.
 */
package com.renmenia.analytics.gsonSerializer

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class NumberSerializer : JsonSerializer<Number> {
    override fun serialize(
        number: Number,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(number.toString())
    }
}
