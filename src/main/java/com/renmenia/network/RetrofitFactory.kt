/*
 * Turns a NetworkConfiguration into a Retrofit: an OkHttpClient is first built with the configured
 * timeouts in seconds, retry flag, cache, interceptors and optional connection specs, then handed
 * to a Retrofit builder along with the base URL and converter factories. Each call builds a new
 * client and a new Retrofit.
 */
package com.renmenia.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object RetrofitFactory {
    fun createRetrofit(
        configuration: NetworkConfiguration,
    ): Retrofit {
        val okHttpBuilder =
            OkHttpClient
                .Builder()
                .connectTimeout(configuration.connectTimeOutSec, TimeUnit.SECONDS)
                .writeTimeout(configuration.writeTimeOutSec, TimeUnit.SECONDS)
                .readTimeout(configuration.readTimeOutSec, TimeUnit.SECONDS)
                .retryOnConnectionFailure(configuration.retryOnConnectionFailure)
                .cache(configuration.cache)

        // Interceptors are added in list order, the order OkHttp calls them in.
        configuration.interceptors.forEach { interceptor ->
            okHttpBuilder.addInterceptor(interceptor)
        }

        // A null list keeps OkHttp's default connection specs.
        configuration.connectionSpecs?.let {
            okHttpBuilder.connectionSpecs(it)
        }
        val client = okHttpBuilder.build()

        val retrofitBuilder =
            Retrofit
                .Builder()
                .baseUrl(configuration.baseUrl)

        configuration.converters.forEach { converter ->
            retrofitBuilder.addConverterFactory(converter)
        }
        retrofitBuilder.client(client)

        val retrofit = retrofitBuilder.build()

        return retrofit
    }
}
