/*
 * Creates a GetAccountDetailsUseCase for Koin from the scope's AccountRepository and the
 * CoroutineDispatcher registered under DispatcherType.IO. Supplied parameters are ignored.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.usecase.GetAccountDetailsUseCase
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object RepositoryUseCaseFactory : (Scope, ParametersHolder) -> GetAccountDetailsUseCase {
    override fun invoke(
        `$this$factory`: Scope,
        it: ParametersHolder
    ): GetAccountDetailsUseCase {
        // The qualifier picks the IO dispatcher definition. Dropping it would send Koin looking
        // for an unqualified dispatcher, and resolution would fail if none were defined.
        return GetAccountDetailsUseCase(
            accountRepository = `$this$factory`.get<AccountRepository>(),
            dispatcher = `$this$factory`.get<CoroutineDispatcher>(qualifier = named(DispatcherType.IO))
        )
    }
}
