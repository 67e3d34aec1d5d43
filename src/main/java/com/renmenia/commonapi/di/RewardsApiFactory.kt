/*
 * Koin definition that turns the scope's Retrofit instance into a RewardsApi client, imported
 * under the alias RewardsAPI; the parameters go unused.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.RewardsApi as RewardsAPI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RewardsApiFactory : Function2<Scope, ParametersHolder, RewardsAPI> {
    override fun invoke(scope: Scope, params: ParametersHolder): RewardsAPI {
        val retrofit = scope.get<Retrofit>()

        return retrofit.create(RewardsAPI::class.java)
    }
}
