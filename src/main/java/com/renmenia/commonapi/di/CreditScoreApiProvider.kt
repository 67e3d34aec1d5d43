/*
 * Gives Koin a CreditScoreAPI by fetching Retrofit from the current scope and calling create on
 * the interface; CreditScoreRepositoryProvider later looks up this type.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.CreditScoreApi as CreditScoreAPI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CreditScoreApiProvider : (Scope, ParametersHolder) -> CreditScoreAPI {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder
    ): CreditScoreAPI {
        val retrofit = `$this$single`.get<Retrofit>()
        return retrofit.create(CreditScoreAPI::class.java)
    }
}
