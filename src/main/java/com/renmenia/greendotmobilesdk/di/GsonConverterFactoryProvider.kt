/*
 * Wraps the Gson instance resolved from the scope in a Retrofit converter factory, so clients that
 * use it share that Gson configuration.
 */
package com.renmenia.greendotmobilesdk.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.converter.gson.GsonConverterFactory

object GsonConverterFactoryProvider : Function2<Scope, ParametersHolder, GsonConverterFactory> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GsonConverterFactory {
        return GsonConverterFactory.create(scope.get())
    }
}
