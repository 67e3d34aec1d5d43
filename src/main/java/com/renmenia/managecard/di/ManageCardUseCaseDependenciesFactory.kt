/*
 * Assembles the ManageCardUseCaseDependencies bundle for Koin from Scope p1.
 * CardReplacementViewModelFactory resolves this same type as one of its constructor arguments.
 */
package com.renmenia.managecard.di

import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.core.di.DispatcherType
import com.renmenia.featurecontrol.domain.usecase.GetUserProfileUseCase
import com.renmenia.managecard.domain.usecase.ManageCardUseCaseDependencies
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Builds ManageCardUseCaseDependencies from the profile use case, the repository and the CoroutineDispatcher
 * requested under DispatcherType.IO, in that order.
 */
object ManageCardUseCaseDependenciesFactory : Function2<Scope, ParametersHolder, ManageCardUseCaseDependencies> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ManageCardUseCaseDependencies {
        // The repository and profile use case are unqualified lookups, while the dispatcher must
        // be registered under the DispatcherType.IO name. A missing definition makes get throw.
        return ManageCardUseCaseDependencies(p1.get(GetUserProfileUseCase::class, null, null), p1.get(PaymentInstrumentRepository::class, null, null), (p1.get(CoroutineDispatcher::class, named(DispatcherType.IO), null) as CoroutineDispatcher))
    }
}
