/*
 * Builds an AccountRepositoryImpl for Koin, resolving its only dependency, AccountApi, from the
 * calling scope without a qualifier; the injection parameters are never read.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.AccountApi
import com.renmenia.commonapi.data.repository.AccountRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountRepositoryDefinition : Function2<Scope, ParametersHolder, com.renmenia.commonapi.data.repository.AccountRepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): com.renmenia.commonapi.data.repository.AccountRepositoryImpl = AccountRepositoryImpl(
      p1.get(AccountApi::class, null, null))
}
