/*
 * Builds ScraStatusUseCase from one type-resolved dependency and the coroutine dispatcher bound
 * under the IO qualifier. The use case receives that dispatcher as its second argument.
 */
package com.renmenia.scc.di

import com.renmenia.commonapi.domain.usecase.ScraStatusUseCase
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val QueryUseCaseDefinition: (Scope, ParametersHolder) -> ScraStatusUseCase = { scope, _ ->
    ScraStatusUseCase(
        scope.get(),
        scope.get<CoroutineDispatcher>(named(DispatcherType.IO)),
    )
}
