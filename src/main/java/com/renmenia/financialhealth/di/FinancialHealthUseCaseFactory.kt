/*
 * Koin definition that builds a new FinancialHealthGetOptInUseCase on each lookup and ignores the
 * parameters.
 */
package com.renmenia.financialhealth.di

import com.renmenia.commonapi.domain.repository.FinancialHealthRepository
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.di.DispatcherType
import com.renmenia.financialhealth.usecase.FinancialHealthGetOptInUseCase
import com.renmenia.financialhealth.usecase.FinancialHealthGetUrlUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope

object FinancialHealthUseCaseFactory : (Scope, ParametersHolder) -> FinancialHealthGetOptInUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        FinancialHealthGetOptInUseCase(
            scope.get(FinancialHealthRepository::class, null, null),
            scope.get(FinancialHealthGetUrlUseCase::class, null, null),
            scope.get(CoroutineDispatcher::class, qualifier(DispatcherType.IO), null),
            scope.get(AnalyticsTracker::class, null, null)
        )

}
