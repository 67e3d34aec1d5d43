/*
 * Koin definition that opens encrypted SharedPreferences, encrypting keys with AES256-SIV and
 * values with AES256-GCM under a keystore master key.
 */
package com.renmenia.greendotmobilesdk.di

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EncryptedPreferencesFactory: Scope.(ParametersHolder) -> SharedPreferences = {
    EncryptedSharedPreferences.create(
        "com.renmenia.greendotmobilesdk.MAIN_sec",
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
        get<Context>(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}
