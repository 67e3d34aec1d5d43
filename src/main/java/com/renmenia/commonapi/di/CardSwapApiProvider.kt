/*
 * Builds the CardSwapAPI client for Koin by resolving Retrofit from the scope and letting
 * Retrofit.create implement the interface; the passed parameters are never read.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.CardSwapApi as CardSwapAPI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CardSwapApiProvider : (Scope, ParametersHolder) -> CardSwapAPI {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder
    ): CardSwapAPI {
        val retrofit = `$this$single`.get<Retrofit>()
        return retrofit.create(CardSwapAPI::class.java)
    }
}
