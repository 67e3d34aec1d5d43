/*
 * Koin definition that has the scope's Retrofit instance generate the TransactionApi interface,
 * aliased here as TransactionsAPI.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.TransactionApi as TransactionsAPI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val TransactionsApiProvider: Function2<Scope, ParametersHolder, TransactionsAPI> = { it: Scope, _: ParametersHolder ->
   it.get<Retrofit>().create(TransactionsAPI::class.java)
}
