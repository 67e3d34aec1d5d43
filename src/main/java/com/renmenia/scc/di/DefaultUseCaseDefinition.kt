/*
 * Builds CLIEligibilityCheckUseCase from one type-resolved dependency and the IO-qualified
 * coroutine dispatcher. The explicit type with the named qualifier picks that binding, not an
 * unqualified one.
 */
package com.renmenia.scc.di

import com.renmenia.commonapi.domain.usecase.CLIEligibilityCheckUseCase
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val DefaultUseCaseDefinition : (Scope, ParametersHolder) -> CLIEligibilityCheckUseCase = { scope, _ ->
    CLIEligibilityCheckUseCase(
        scope.get(),
        scope.get<CoroutineDispatcher>(named(DispatcherType.IO))
    )
}
