/*
 * Creates the common repository by building a Retrofit client on the production environment URL,
 * creating the branding API from it and wrapping that API in CommonRepositoryImpl.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.commonapi.Environment
import com.renmenia.commonapi.data.remote.BrandingApi
import com.renmenia.commonapi.data.repository.CommonRepositoryImpl
import com.renmenia.network.NetworkConfiguration
import com.renmenia.network.RetrofitFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.converter.gson.GsonConverterFactory

object CommonApiRepositoryProvider : Function2<Scope, ParametersHolder, CommonRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CommonRepositoryImpl {
        // No scoped interceptors are used here, only the logging one; listOfNotNull drops it when
        // loggingInterceptor() returns null, which leaves an empty list.
        val retrofit = RetrofitFactory.createRetrofit(
            NetworkConfiguration(
                baseUrl = Environment.PRODUCTION.url,
                converters = listOf(scope.get<GsonConverterFactory>()),
                interceptors = listOfNotNull(loggingInterceptor())
            )
        )
        val api = retrofit.create(BrandingApi::class.java)
        return CommonRepositoryImpl(api)
    }
}
