/*
 * Koin factory definition that builds UpdateSwitchStatusDependencies from the scope's
 * DirectDepositRepository and its IO-qualified CoroutineDispatcher. It matches the switch token
 * and manual form factories apart from the type it returns.
 */
package com.renmenia.directdeposit.di

import com.renmenia.commonapi.domain.repository.DirectDepositRepository
import com.renmenia.core.di.DispatcherType
import com.renmenia.directdeposit.domain.usecase.UpdateSwitchStatusDependencies
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DirectDepositSecondaryUseCaseFactory : Function2<Scope, ParametersHolder, UpdateSwitchStatusDependencies> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UpdateSwitchStatusDependencies {
        return UpdateSwitchStatusDependencies(
            repository = p1.get<DirectDepositRepository>(),
            dispatcher = p1.get<CoroutineDispatcher>(
                qualifier = named(DispatcherType.IO)
            )
        )
    }
}
