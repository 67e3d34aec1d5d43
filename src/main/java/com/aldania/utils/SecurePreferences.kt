/*
 * Stores key-value pairs in an encrypted SharedPreferences file whose keys and values are
 * protected by a Keystore master key. put skips the write when this instance has already written
 * an equal value for the key. Otherwise it turns the value into the matching typed editor call
 * through putValue and applies it asynchronously. Values of types with no editor method are saved
 * as JSON text by a lenient Gson.
 */
package com.aldania.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Construction can throw IOException or GeneralSecurityException while creating the master key or
 * the encrypted file, so callers must handle both.
 */
open class SecurePreferences @Throws(IOException::class, GeneralSecurityException::class) constructor(context: Context) {

    companion object {}

    private val gson: Gson = GsonBuilder()
        .setLenient()
        .create()

    private val preferences: SharedPreferences
    /**
     * Holds only values passed to put on this instance. It starts empty, so a first put of any key,
     * null included, reaches the store.
     */
    private val cache = hashMapOf<String, Any?>()

    init {

        // getOrCreate reuses the AES-256-GCM master key if one already exists under its alias, so
        // data written in earlier runs stays readable.
        val masterKey = MasterKeys.getOrCreate(
            MasterKeys.AES256_GCM_SPEC
        )

        // AES256_SIV encrypts keys deterministically, so the same key always maps to the same
        // stored entry and contains and remove still work.
        preferences = EncryptedSharedPreferences.create(
            "com.renmenia.greendotmobilesdk" + ".MAIN" + "_sec",
            masterKey,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    private fun putValue(
        editor: SharedPreferences.Editor,
        key: String?,
        value: Any?
    ): SharedPreferences.Editor {

        // Doubles are narrowed to Float, so 0.1 comes back with float precision; any other
        // non-null type becomes a Gson JSON string.
        return when(value) {

            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Double -> editor.putFloat(key, value.toFloat())
            is String -> editor.putString(key, value)
            // A null removes the key only when it is stored; otherwise the editor is returned
            // unchanged and the later apply writes nothing.
            null -> {

                if (preferences.contains(key)) {
                    editor.remove(key)
                }
                else
                {
                    editor
                }
            }

            else -> editor.putString(key, gson.toJson(value))
        }
    }

    fun put(key: String, value: Any?){
        // The == here uses equals, so put("a", 1) after put("a", 1) returns early, but put("a",
        // 1L) still writes because an Int and a Long are never equal.
        if (cache.containsKey(key) && value == cache[key]) return

        // Only update the cache and the store if the cache reports that the value is new
        preferences.edit().apply{
            putValue(this, key, value).apply()
        }
        cache[key] = value
    }
}
