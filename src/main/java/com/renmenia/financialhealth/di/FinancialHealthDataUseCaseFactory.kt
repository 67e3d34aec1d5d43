/*
 * Koin definition that builds a new FinancialHealthGetUrlUseCase from the scope on each call and
 * ignores the passed parameters.
 */
package com.renmenia.financialhealth.di

import com.renmenia.commonapi.domain.repository.FinancialHealthRepository
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.di.DispatcherType
import com.renmenia.financialhealth.usecase.FinancialHealthGetUrlUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope

object FinancialHealthDataUseCaseFactory :
    (Scope, ParametersHolder) -> FinancialHealthGetUrlUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        FinancialHealthGetUrlUseCase(
            scope.get(FinancialHealthRepository::class, null, null),
            scope.get(CoroutineDispatcher::class, qualifier(DispatcherType.IO), null),
            scope.get(AnalyticsTracker::class, null, null)
        )

}
