/*
 * Creates FAQRepositoryImpl around the ExchangeRemoteSource (aliased FAQAPI) resolved from the
 * scope; FaqApiProvider builds that same type through Retrofit.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.ExchangeRemoteSource as FAQAPI
import com.renmenia.commonapi.data.repository.FAQRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FaqRepositoryProvider : (Scope, ParametersHolder) -> FAQRepositoryImpl {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder
    ): FAQRepositoryImpl{
        return FAQRepositoryImpl(api = `$this$single`.get<FAQAPI>())
    }
}
