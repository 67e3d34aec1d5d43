/*
 * Supplies Koin with an AccountApi by asking the scope for the unqualified Retrofit instance and
 * letting Retrofit generate the interface implementation.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.AccountApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object AccountApiDefinition : Function2<Scope, ParametersHolder, AccountApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AccountApi =
        p1.get<Retrofit>(Retrofit::class, null, null).create(AccountApi::class.java)
}
