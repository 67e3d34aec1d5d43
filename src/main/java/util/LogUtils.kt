package util

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

/**
 * Formatting helpers for log text.
 */
object LogUtils {

    private val prettyGson = GsonBuilder().setPrettyPrinting().serializeNulls().create()

    /** Pretty-prints a JSON text; text that is not JSON comes back unchanged. */
    @JvmStatic
    fun formatJson(json: String?): String {
        if (json.isNullOrBlank()) return json.orEmpty()
        return try {
            prettyGson.toJson(JsonParser.parseString(json))
        } catch (e: Exception) {
            json
        }
    }
}
