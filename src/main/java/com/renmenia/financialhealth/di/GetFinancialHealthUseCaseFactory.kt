/*
 * Koin definition that builds a new FinancialHealthInteractor per lookup, ignoring parameters. It
 * uses the repository, a fresh URL use case, the IO dispatcher and the analytics tracker, which
 * are the same four dependencies the opt-in use case factory resolves.
 */
package com.renmenia.financialhealth.di

import com.renmenia.commonapi.domain.repository.FinancialHealthRepository
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.di.DispatcherType
import com.renmenia.financialhealth.usecase.FinancialHealthGetUrlUseCase
import com.renmenia.financialhealth.usecase.FinancialHealthInteractor
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope

object GetFinancialHealthUseCaseFactory : (Scope, ParametersHolder) -> FinancialHealthInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = FinancialHealthInteractor(
        scope.get(FinancialHealthRepository::class, null, null),
        scope.get(FinancialHealthGetUrlUseCase::class, null, null),
        scope.get(CoroutineDispatcher::class, qualifier(DispatcherType.IO), null),
        scope.get(
            AnalyticsTracker::class, null, null
        )
    )

}
