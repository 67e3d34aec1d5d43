/*
 * Builds the Retrofit client for the authentication API, pointed at the production environment
 * URL. It reuses the interceptor list registered under the "defaultInterceptors" qualifier and the
 * shared Gson converter from the same Koin scope.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.authentication.data.remote.AuthRemoteApi
import com.renmenia.commonapi.Environment
import com.renmenia.network.NetworkConfiguration
import com.renmenia.network.RetrofitFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.converter.gson.GsonConverterFactory

object AuthTokenServiceProvider : Function2<Scope, ParametersHolder, AuthRemoteApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthRemoteApi {
        val retrofit = RetrofitFactory.createRetrofit(
            NetworkConfiguration(
                baseUrl = Environment.PRODUCTION.url,
                interceptors = scope.get(named("defaultInterceptors")),
                converters = listOf(scope.get<GsonConverterFactory>())
            )
        )

        // Retrofit builds the AuthRemoteApi implementation from the interface's annotations.
        return retrofit.create(AuthRemoteApi::class.java)
    }
}
