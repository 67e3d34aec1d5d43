/*
 * Returns a persisted device identifier and stores a new random UUID the first time. Storage comes
 * from the argument or from Koin. Any exception, including an uninitialized Koin, prints the stack
 * trace and returns an empty string.
 */
package com.renmenia.core.data

import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.KoinHolder
import java.util.UUID

object DeviceIdProvider {
    fun getOrCreateDeviceId(storage: SharedPrefsStore? = null): String {
        return try {
            val prefs = storage
                ?: (KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized"))
                    .get<SharedPrefsStore>()
            val key = "device_id"
            val existing = prefs.read(String::class, key, "") as? String
            // A blank stored value is treated as absent and replaced.
            val deviceId = (existing?.takeIf { it.isNotBlank() }) ?: run {
                java.util.UUID.randomUUID().toString().also {
                    prefs.write(key, it)
                }
            }
            deviceId
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
