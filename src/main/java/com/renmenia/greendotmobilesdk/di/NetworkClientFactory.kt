/*
 * Koin definition that assembles the network configuration from the production base URL, a
 * combined interceptor list, a Gson converter and two TLS connection specs.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.authentication.AuthenticatorInterceptor
import com.renmenia.commonapi.Environment
import com.renmenia.network.NetworkConfiguration
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.converter.gson.GsonConverterFactory

internal val NetworkClientFactory: Scope.(ParametersHolder) -> NetworkConfiguration = {
    NetworkConfiguration(
        baseUrl = Environment.PRODUCTION.url,
        interceptors = listOf<Interceptor>(get<AuthenticatorInterceptor>()) +
                get<List<Interceptor>>(named("defaultInterceptors")),
        converters = listOf(get<GsonConverterFactory>()),
        connectionSpecs = listOf<ConnectionSpec>(
            ConnectionSpec.COMPATIBLE_TLS,
            ConnectionSpec.MODERN_TLS
        )
    )
}
