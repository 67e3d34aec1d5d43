/*
 * Keeps string values in encrypted shared preferences that are opened once, off the main thread,
 * on Transact's scope. Both get and set await a deferred that the init block completes, so calls
 * made before the file is ready suspend until it opens instead of failing.
 */
package financial.atomic.bridge

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import financial.atomic.transact.Transact
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Storage(val transact: Transact) {

    /**
     * Completed only by init; if creating the key or file throws, it stays incomplete and every
     * get or set keeps waiting.
     */
    private val preferences: CompletableDeferred<SharedPreferences> = CompletableDeferred()

    init {
        // Key and file creation touch disk, so they run on the IO dispatcher.
        transact._scope.launch(Dispatchers.IO) {
            val context = transact.context.applicationContext

            val masterKey = MasterKey.Builder(context, MASTER_KEY_ALIAS)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()

            // Key names use deterministic AES256-SIV so the same name always finds its entry;
            // values use AES256-GCM.
            val instance = EncryptedSharedPreferences.create(
                context,
                PREF_FILE_NAME,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)

            preferences.complete(instance)
        }
    }

    suspend operator fun get(
        key: String,
        defaultValue: String? = null
    ): String? {
        val preferences = preferences.await()
        // Returns defaultValue when the key has no entry.
        return preferences.getString(key, defaultValue)
    }

    suspend operator fun set(
        key: String,
        value: String?
    ) {
        val preferences = preferences.await()
        // Locking the shared instance keeps concurrent set calls from interleaving their edits.
        synchronized(preferences) {
            preferences.edit()
                .apply {
                    // A null value deletes the key rather than storing null.
                    if (value != null) putString(key, value) else remove(key)
                    // apply persists asynchronously, so a write failure is not reported to the
                    // caller.
                    apply()
                }
        }
    }

    companion object {
        private const val MASTER_KEY_ALIAS = "_financial_atomic_transact_storage_mk_"
        private const val PREF_FILE_NAME = "financial.atomic.transact.storage"
    }
}
