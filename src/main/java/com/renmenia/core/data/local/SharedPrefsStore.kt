/*
 * Keeps typed values in SharedPreferences behind an in-memory map. read fills the map from disk
 * the first time a key is read. write saves to disk and the map together, and cache changes only
 * the map. Booleans, numbers and strings use the matching preference getters and setters, and any
 * other class is stored as Gson JSON in a string.
 */
package com.renmenia.core.data.local

import android.content.SharedPreferences
import com.google.gson.Gson
import kotlin.reflect.KClass

class SharedPrefsStore(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
) {

    /**
     * Holds one value per key, including values set only through cache; a null entry counts as
     * absent, so read then checks disk.
     */
    val memoryCache: HashMap<String, Any?> = hashMapOf()

    fun read(clazz: KClass<*>, key: String, defaultValue: Any?): Any? {
        var v = memoryCache[key]
        // Disk is read only when the map has no non-null value and the key exists, so a missing
        // key returns defaultValue without caching anything.
        if (v == null && sharedPreferences.contains(key)) {
            v = when (clazz) {
                Boolean::class -> sharedPreferences.getBoolean(key, defaultValue as? Boolean ?: false)
                Int::class -> sharedPreferences.getInt(key, defaultValue as? Int ?: -1)
                Long::class -> sharedPreferences.getLong(key, defaultValue as? Long ?: -1)
                Float::class -> sharedPreferences.getFloat(key, defaultValue as? Float ?: -1f)
                Double::class -> sharedPreferences.getFloat(key, defaultValue as? Float ?: -1f).toDouble()
                String::class -> sharedPreferences.getString(key, defaultValue as? String)
                else -> try {
                    sharedPreferences.getString(key, null)?.let {
                        gson.fromJson(it, clazz.java)
                    }
                } catch (e: Exception) {
                    // keep the default when the stored value can't be read
                    defaultValue
                }
            }
            // Later reads of this key come from the map until write or cache changes it.
            memoryCache[key] = v
            return v
        }
        return v ?: defaultValue
    }

    /** [read] typed by the class the caller names: `read<String>("key")`. */
    inline fun <reified T : Any> read(key: String, defaultValue: T? = null): T? =
        read(T::class, key, defaultValue) as? T

    fun write(key: String, v: Any?) {
        // Skips the disk write when the value equals the cached one, unless null must remove a stored key.
        if (v != memoryCache[key] || (v == null && sharedPreferences.contains(key))) {
            sharedPreferences.edit().run {
                when (v) {
                    is Boolean -> putBoolean(key, v)
                    is Int -> putInt(key, v)
                    is Long -> putLong(key, v)
                    is Float -> putFloat(key, v)
                    is Double -> putFloat(key, v.toFloat())
                    is String -> putString(key, v)
                    null -> {
                        if (sharedPreferences.contains(key)) {
                            remove(key)
                        } else {
                            this
                        }
                    }
                    else -> putString(key, gson.toJson(v))
                }.apply()
            }
            // The map is updated right after apply, so the next read sees v without going to disk.
            memoryCache[key] = v
        }
    }

    fun cache(key: String, v: Any?) {
        if (v != memoryCache[key]) {
            memoryCache[key] = v
        }
    }

}
