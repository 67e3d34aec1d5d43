/*
 * Yields a FinancialHealthAPI for Koin: the scope provides the Retrofit instance, and
 * Retrofit.create implements the interface as HTTP calls.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.FinancialHealthApi as FinancialHealthAPI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object FinancialHealthApiProvider : (Scope, ParametersHolder) -> FinancialHealthAPI {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder
    ): FinancialHealthAPI{
        val retrofit = `$this$single`.get<Retrofit>()
        return retrofit.create(FinancialHealthAPI::class.java)
    }
}
