/*
 * Koin definition that has the scope's Retrofit instance generate the FeatureApi interface,
 * imported here under the alias TransactionManagementAPI.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.FeatureApi as TransactionManagementAPI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val TransactionManagementApiProvider: Function2<Scope, ParametersHolder, TransactionManagementAPI> = { it: Scope, _: ParametersHolder ->
   it.get<Retrofit>().create(TransactionManagementAPI::class.java)
}
