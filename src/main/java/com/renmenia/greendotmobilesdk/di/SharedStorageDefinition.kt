/*
 * Koin definition that builds the SharedPrefsStore that the other definitions here resolve, from
 * the container's Android SharedPreferences and Gson instances, so both of those must be
 * registered.
 */
package com.renmenia.greendotmobilesdk.di

import android.content.SharedPreferences
import com.google.gson.Gson
import com.renmenia.core.data.local.SharedPrefsStore
import org.koin.core.scope.Scope

internal object SharedStorageDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, SharedPrefsStore> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.ParametersHolder): SharedPrefsStore = SharedPrefsStore(
        sharedPreferences = p1.get(SharedPreferences::class, null, null), gson = p1.get(Gson::class, null, null)
    )
}
