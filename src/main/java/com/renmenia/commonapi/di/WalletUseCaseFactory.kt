/*
 * Koin definition that builds an OverdraftEligibilityUseCase from the scope's OverdraftRepository
 * and the CoroutineDispatcher bound under the DispatcherType.IO qualifier. Passed parameters are
 * ignored.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.domain.repository.OverdraftRepository
import com.renmenia.commonapi.domain.usecase.OverdraftEligibilityUseCase
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope

val WalletUseCaseFactory = { scope: Scope, _: ParametersHolder ->
    OverdraftEligibilityUseCase(
        overdraftRepository = scope.get<OverdraftRepository>(),
        dispatcher = scope.get<CoroutineDispatcher>(qualifier = qualifier(DispatcherType.IO))
    )
}
