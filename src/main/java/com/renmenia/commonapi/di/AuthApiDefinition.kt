/*
 * Gives Koin an AuthTokenApi generated by the scope's unqualified Retrofit instance, so its base
 * URL and converters come from that Retrofit's configuration.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.AuthTokenApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object AuthApiDefinition : Function2<Scope, ParametersHolder, AuthTokenApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AuthTokenApi =
        p1.get<Retrofit>(Retrofit::class, null, null).create(AuthTokenApi::class.java)
}
