/*
 * Koin factory definition that builds GetManualFormDependencies from the scope's
 * DirectDepositRepository and the CoroutineDispatcher bound under the IO dispatcher qualifier.
 * Resolution fails if either binding is absent from the scope.
 */
package com.renmenia.directdeposit.di

import com.renmenia.commonapi.domain.repository.DirectDepositRepository
import com.renmenia.core.di.DispatcherType
import com.renmenia.directdeposit.domain.usecase.GetManualFormDependencies
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DirectDepositFormUseCaseFactory : Function2<Scope, ParametersHolder, GetManualFormDependencies> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetManualFormDependencies {
        return GetManualFormDependencies(
            repository = p1.get<DirectDepositRepository>(),
            dispatcher = p1.get<CoroutineDispatcher>(
                qualifier = named(DispatcherType.IO)
            )
        )
    }
}
