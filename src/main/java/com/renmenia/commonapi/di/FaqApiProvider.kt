/*
 * Builds the Retrofit implementation of ExchangeRemoteSource, imported here under the alias
 * FAQAPI, from the Retrofit instance found in the calling scope.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.ExchangeRemoteSource as FAQAPI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object FaqApiProvider : (Scope, ParametersHolder) -> FAQAPI {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder
    ): FAQAPI{
        val retrofit = `$this$single`.get<Retrofit>()
        return retrofit.create(FAQAPI::class.java)
    }
}
