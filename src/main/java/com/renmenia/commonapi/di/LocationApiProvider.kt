/*
 * Creates the Retrofit proxy for LoanRemoteSource, imported under the alias LocationAPI, using the
 * Retrofit instance resolved from the calling Koin scope.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.LoanRemoteSource as LocationAPI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object LocationApiProvider : (Scope, ParametersHolder) -> LocationAPI {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder
    ): LocationAPI {
        val retrofit = `$this$single`.get<Retrofit>()
        return retrofit.create(LocationAPI::class.java)
    }
}
