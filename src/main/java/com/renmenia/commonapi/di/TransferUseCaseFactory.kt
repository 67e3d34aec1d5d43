/*
 * Koin definition that builds a GetAvailableBalanceUseCase from three scope lookups: the account
 * repository, the shared preferences store and the IO-qualified dispatcher.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.usecase.GetAvailableBalanceUseCase
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object TransferUseCaseFactory : Function2<Scope, ParametersHolder, GetAvailableBalanceUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetAvailableBalanceUseCase {
        val accountRepository = scope.get<AccountRepository>()
        val sharedPrefsStore = scope.get<SharedPrefsStore>()
        val ioDispatcher = scope.get<CoroutineDispatcher>(named(DispatcherType.IO))

        // Argument order must follow the use case's constructor, which takes the repository, then
        // the store, then the dispatcher.
        return GetAvailableBalanceUseCase(accountRepository, sharedPrefsStore, ioDispatcher)
    }
}
