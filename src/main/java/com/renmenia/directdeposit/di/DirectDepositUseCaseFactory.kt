/*
 * Koin factory definition that builds CreateSwitchTokenDependencies, the holder the bump view
 * model receives. It pairs the scope's DirectDepositRepository with the CoroutineDispatcher bound
 * under the IO dispatcher qualifier.
 */
package com.renmenia.directdeposit.di

import com.renmenia.commonapi.domain.repository.DirectDepositRepository
import com.renmenia.core.di.DispatcherType
import com.renmenia.directdeposit.domain.usecase.CreateSwitchTokenDependencies
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DirectDepositUseCaseFactory : Function2<Scope, ParametersHolder, CreateSwitchTokenDependencies> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CreateSwitchTokenDependencies {
        return CreateSwitchTokenDependencies(
            repository = p1.get<DirectDepositRepository>(),
            dispatcher = p1.get<CoroutineDispatcher>(
                qualifier = named(DispatcherType.IO)
            )
        )
    }
}
