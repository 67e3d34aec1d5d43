/*
 * Writes one value into SharedPreferences, choosing the typed editor call by the value's runtime
 * type. Every public method ends in put, so each write opens its own editor and is saved with
 * apply, which does not wait for the disk.
 */
package prefs

import android.content.SharedPreferences

/** Stores one value of any of the preference types under [key]. */
object PreferenceUtils {
    @JvmStatic
    fun put(prefs: SharedPreferences, key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            // A null value removes the key, so later reads get their default.
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> throw IllegalArgumentException("Unsupported preference type for $key")
        }
        editor.apply()
    }

    @JvmStatic
    fun putValue(prefs: SharedPreferences, key: String, value: Any?) = put(prefs, key, value)

    @JvmStatic
    fun putBoolean(prefs: SharedPreferences, key: String, value: Boolean) = put(prefs, key, value)

    @JvmStatic
    fun putInt(prefs: SharedPreferences, key: String, value: Int) = put(prefs, key, value)
}
