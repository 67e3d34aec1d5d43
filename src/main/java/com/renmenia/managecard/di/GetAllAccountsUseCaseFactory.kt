/*
 * Builds GetAllAccountsUseCase for Koin, combining the account repository, two account-detail use
 * cases and an IO dispatcher resolved from Scope p1. SelectCardViewModelFactory asks for a use
 * case of this type.
 */
package com.renmenia.managecard.di

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.usecase.GetPrimaryCardUseCase
import com.renmenia.commonapi.domain.usecase.GetSCCAccountDetailsUseCase
import com.renmenia.core.di.DispatcherType
import com.renmenia.managecard.domain.usecase.GetAllAccountsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Arguments go in the constructor's order: AccountRepository, GetPrimaryCardUseCase,
 * GetSCCAccountDetailsUseCase, then the CoroutineDispatcher requested under DispatcherType.IO.
 */
object GetAllAccountsUseCaseFactory : Function2<Scope, ParametersHolder, GetAllAccountsUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetAllAccountsUseCase {
        // Only the dispatcher lookup is qualified, so another CoroutineDispatcher registered
        // without the DispatcherType.IO name does not match it. The other three lookups are
        // unqualified.
        return GetAllAccountsUseCase(p1.get(AccountRepository::class, null, null), p1.get(GetPrimaryCardUseCase::class, null, null), p1.get(
            GetSCCAccountDetailsUseCase::class, null, null), (p1.get(CoroutineDispatcher::class, named(DispatcherType.IO), null) as CoroutineDispatcher))
    }
}
