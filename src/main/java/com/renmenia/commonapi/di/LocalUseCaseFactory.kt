/*
 * Koin definition that builds an UpdateTermAcceptanceUseCase from the SharedPrefsStore,
 * AccountRepository and IO-qualified CoroutineDispatcher in the scope. The dispatcher is looked up
 * by the DispatcherType.IO qualifier, so it only matches a binding declared under that qualifier.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.usecase.UpdateTermAcceptanceUseCase
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope

val LocalUseCaseFactory = { scope: Scope, _: ParametersHolder ->
    UpdateTermAcceptanceUseCase(
        sharedStorage = scope.get<SharedPrefsStore>(),
        accountRepository = scope.get<AccountRepository>(),
        dispatcher = scope.get<CoroutineDispatcher>(qualifier = qualifier(DispatcherType.IO))
    )
}
