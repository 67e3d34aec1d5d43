/*
 * Creates the repository that sends analytics to Google Analytics. A Retrofit client is built on
 * the Google Analytics host, the GaCollectService interface is turned into an implementation, and
 * that implementation is wrapped in GAAnalyticsAPIRepositoryImpl.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.greendotmobilesdk.features.analytics.ga.api.GAAnalyticsAPIRepositoryImpl
import com.renmenia.greendotmobilesdk.features.analytics.ga.api.GaCollectService
import com.renmenia.network.NetworkConfiguration
import com.renmenia.network.RetrofitFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.converter.gson.GsonConverterFactory

internal object GaAnalyticsApiProvider : Function2<Scope, ParametersHolder, GAAnalyticsAPIRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GAAnalyticsAPIRepositoryImpl {
        // The base URL is fixed here instead of coming from Environment; Retrofit requires a base
        // URL to end in a slash, which this one does.
        val retrofit = RetrofitFactory.createRetrofit(
            NetworkConfiguration(
                baseUrl = "https://www.google-analytics.com/",
                converters = listOf(scope.get<GsonConverterFactory>()),
                interceptors = listOfNotNull(loggingInterceptor())
            )
        )
        val remoteApi = retrofit.create(GaCollectService::class.java)
        return GAAnalyticsAPIRepositoryImpl(remoteApi)
    }
}
