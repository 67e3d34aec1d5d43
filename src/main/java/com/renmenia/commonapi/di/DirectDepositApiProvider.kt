/*
 * Koin definition that has the scope's Retrofit instance generate the DirectDepositApi interface;
 * passed parameters are not used.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.DirectDepositApi as DirectDepositAPI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val DirectDepositApiProvider: Function2<Scope, ParametersHolder, DirectDepositAPI> = { it: Scope, _: ParametersHolder ->
    it.get<Retrofit>().create(DirectDepositAPI::class.java)
}
