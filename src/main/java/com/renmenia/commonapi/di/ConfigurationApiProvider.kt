/*
 * Produces an AppConfigApi for Koin: the Retrofit instance is looked up in the calling scope, and
 * Retrofit.create turns the interface into a working HTTP client proxy.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.AppConfigApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ConfigurationApiProvider : (Scope, ParametersHolder) -> AppConfigApi {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder
    ): AppConfigApi {
        val retrofit = `$this$single`.get<Retrofit>()
        return retrofit.create(AppConfigApi::class.java)
    }
}
