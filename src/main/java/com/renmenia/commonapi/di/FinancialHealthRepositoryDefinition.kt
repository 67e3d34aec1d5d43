/*
 * Builds a FinancialHealthRepositoryImpl from the unqualified FinancialHealthApi; the Function2
 * shape matches a Koin definition lambda with Scope as receiver and ParametersHolder as argument.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.FinancialHealthApi
import com.renmenia.commonapi.data.repository.FinancialHealthRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FinancialHealthRepositoryDefinition : Function2<Scope, ParametersHolder, FinancialHealthRepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FinancialHealthRepositoryImpl = com.renmenia.commonapi.data.repository.FinancialHealthRepositoryImpl(
      p1.get(FinancialHealthApi::class, null, null))
}
