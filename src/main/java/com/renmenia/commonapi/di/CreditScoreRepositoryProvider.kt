/*
 * Wraps the CreditScoreAPI resolved from the scope, which is the type CreditScoreApiProvider
 * creates from Retrofit, in a CreditScoreRepositoryImpl and hands it to Koin.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.CreditScoreApi as CreditScoreAPI
import com.renmenia.commonapi.data.repository.CreditScoreRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreditScoreRepositoryProvider : (Scope, ParametersHolder) -> CreditScoreRepositoryImpl {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder
    ): CreditScoreRepositoryImpl {
        return CreditScoreRepositoryImpl(api = `$this$single`.get<CreditScoreAPI>())
    }
}
