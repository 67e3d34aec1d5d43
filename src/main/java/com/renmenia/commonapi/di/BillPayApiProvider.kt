/*
 * Koin definition that asks the scope's Retrofit instance to generate the BillPayApi interface,
 * ignoring passed parameters.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.BillPayApi as BillPayAPI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val BillPayApiProvider: Function2<Scope, ParametersHolder, BillPayAPI> = { it: Scope, _: ParametersHolder ->
   it.get<Retrofit>().create(BillPayAPI::class.java)
}
