/*
 * Gives Koin a builder for ProfileAwareUseCase that resolves both of its constructor arguments
 * from the Scope p1 it is handed.
 */
package com.renmenia.managecard.di

import com.renmenia.core.di.DispatcherType
import com.renmenia.featurecontrol.domain.usecase.GetUserProfileUseCase
import com.renmenia.managecard.domain.usecase.ProfileAwareUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Pairs GetUserProfileUseCase with the CoroutineDispatcher requested under DispatcherType.IO. The cast throws on
 * any other type.
 */
object ProfileAwareUseCaseFactory : Function2<Scope, ParametersHolder, ProfileAwareUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ProfileAwareUseCase {
        // The profile use case is looked up without a qualifier, and only the dispatcher lookup
        // carries the IO name.
        return ProfileAwareUseCase(p1.get(GetUserProfileUseCase::class, null, null), (p1.get(CoroutineDispatcher::class, named(DispatcherType.IO), null) as CoroutineDispatcher))
    }
}
