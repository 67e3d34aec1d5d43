/*
 * Koin definition that has the scope's Retrofit instance generate the OverdraftApi interface,
 * ignoring passed parameters.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.OverdraftApi as OverdraftAPI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val OverdraftApiProvider: Function2<Scope, ParametersHolder, OverdraftAPI> = { it: Scope, _: ParametersHolder ->
    it.get<Retrofit>().create(OverdraftAPI::class.java)
}
