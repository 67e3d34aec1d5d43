/*
 * Koin definition that builds a GetBalanceUseCase from the AccountRepository, SharedPrefsStore and
 * IO-qualified CoroutineDispatcher in the scope. It ignores the ParametersHolder, so every
 * resolution draws only on existing scope bindings.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.usecase.GetBalanceUseCase
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope

val TransactionUseCaseFactory = { scope: Scope, _: ParametersHolder ->
    GetBalanceUseCase(
        accountRepository = scope.get<AccountRepository>(),
        sharedStorage = scope.get<SharedPrefsStore>(),
        dispatcher = scope.get<CoroutineDispatcher>(qualifier = qualifier(DispatcherType.IO))
    )
}
