/*
 * Builds GetCreditScoreUseCase from one type-resolved dependency plus the coroutine dispatcher
 * bound under the IO qualifier. The named lookup selects that binding rather than an unqualified
 * dispatcher.
 */
package com.renmenia.scc.di

import com.renmenia.core.di.DispatcherType
import com.renmenia.creditscore.domain.usecase.GetCreditScoreUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val CreditScoreUseCaseDefinition: (Scope, ParametersHolder) -> GetCreditScoreUseCase = { s, _ ->
    GetCreditScoreUseCase(
        s.get(),
        s.get<CoroutineDispatcher>(named(DispatcherType.IO))
    )
}
