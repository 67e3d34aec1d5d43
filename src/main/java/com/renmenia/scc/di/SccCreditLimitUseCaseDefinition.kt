/*
 * Builds SccCreditLimitUseCase from one type-resolved dependency plus the IO-qualified coroutine
 * dispatcher. Resolution fails if no dispatcher is bound under that qualifier.
 */
package com.renmenia.scc.di

import com.renmenia.commonapi.domain.usecase.SccCreditLimitUseCase
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val SccCreditLimitUseCaseDefinition: (Scope, ParametersHolder) -> SccCreditLimitUseCase = { scope, _ ->
    SccCreditLimitUseCase(
        scope.get(),
        scope.get<CoroutineDispatcher>(named(DispatcherType.IO)),
    )
}
