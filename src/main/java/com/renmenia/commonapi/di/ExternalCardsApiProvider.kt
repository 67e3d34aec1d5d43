/*
 * Supplies Koin with an ExternalCardsAPI by resolving Retrofit from the scope and letting
 * Retrofit.create generate the implementation of that interface.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.ExternalCardsApi as ExternalCardsAPI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ExternalCardsApiProvider : (Scope, ParametersHolder) -> ExternalCardsAPI {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder
    ): ExternalCardsAPI{
        val retrofit = `$this$single`.get<Retrofit>()
        return retrofit.create(ExternalCardsAPI::class.java)
    }
}
