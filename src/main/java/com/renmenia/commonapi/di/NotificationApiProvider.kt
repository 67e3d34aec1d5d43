/*
 * Hands Koin a NotificationApi created by Retrofit, with the Retrofit instance itself obtained
 * from the current scope. Any injection parameters are not consulted.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.NotificationApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NotificationApiProvider : (Scope, ParametersHolder) -> NotificationApi {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder
    ): NotificationApi {
        val retrofit = `$this$single`.get<Retrofit>()
        return retrofit.create(NotificationApi::class.java)
    }
}
