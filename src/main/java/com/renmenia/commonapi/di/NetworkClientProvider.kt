/*
 * Builds the Retrofit instance that the Api providers here look up. It resolves
 * NetworkConfiguration from the scope and passes it to RetrofitFactory.createRetrofit.
 */
package com.renmenia.commonapi.di

import com.renmenia.network.NetworkConfiguration
import com.renmenia.network.RetrofitFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NetworkClientProvider : (Scope, ParametersHolder) -> Retrofit {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder
    ): Retrofit{
        val networkConfiguration = `$this$single`.get<NetworkConfiguration>()
        return RetrofitFactory.createRetrofit(networkConfiguration)
    }
}
