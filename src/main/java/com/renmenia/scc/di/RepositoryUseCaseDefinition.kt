/*
 * Builds GetSCCBalanceInfoUseCase from one type-resolved dependency and the dispatcher registered
 * under DispatcherType.IO. Injection parameters are ignored, so every request gets the same
 * wiring.
 */
package com.renmenia.scc.di

import com.renmenia.commonapi.domain.usecase.GetSCCBalanceInfoUseCase
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val RepositoryUseCaseDefinition: (Scope, ParametersHolder) -> GetSCCBalanceInfoUseCase = { scope, _ ->
    GetSCCBalanceInfoUseCase(
        scope.get(),
        scope.get<CoroutineDispatcher>(named(DispatcherType.IO))
    )
}
