/*
 * Koin definition returning the LocalBroadcastManager for the Android context registered with
 * Koin, which must be set at startup.
 */
package com.renmenia.greendotmobilesdk.di

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val LocalBroadcastManagerFactory: Scope.(ParametersHolder) -> LocalBroadcastManager = {
    LocalBroadcastManager.getInstance(androidContext())
}
