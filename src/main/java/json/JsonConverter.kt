package json

import com.google.gson.Gson

/** JSON text of the app's models (Gson). */
class JsonConverter {
    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    /** The model of [json] as [type] (null for empty text). */
    fun fromJson(json: String, type: java.lang.reflect.Type): Any? = gson.fromJson(json, type)
}
