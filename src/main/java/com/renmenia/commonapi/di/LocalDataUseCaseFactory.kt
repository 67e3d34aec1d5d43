/*
 * Builds a TransactionsUseCase from three scope lookups: a TransactionsRepository, the
 * SharedPrefsStore, and the coroutine dispatcher qualified as DispatcherType.IO. Parameters passed
 * by the caller are not used.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.domain.repository.TransactionsRepository
import com.renmenia.commonapi.domain.usecase.TransactionsUseCase
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object LocalDataUseCaseFactory : (Scope, ParametersHolder) -> TransactionsUseCase {
    override fun invoke(
        `$this$factory`: Scope,
        it: ParametersHolder
    ): TransactionsUseCase {
        // If any of the three definitions is missing, the Koin lookup throws before the
        // constructor runs, so no partly built use case is returned.
        return TransactionsUseCase(
            transactionsRepository = `$this$factory`.get<TransactionsRepository>(),
            sharedStorage = `$this$factory`.get<SharedPrefsStore>(),
            dispatcher = `$this$factory`.get<CoroutineDispatcher>(qualifier = named(DispatcherType.IO))
        )
    }
}
