package com.renmenia.managecard.di

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.usecase.GetPrimaryCardUseCase
import com.renmenia.commonapi.domain.usecase.GetSCCAccountDetailsUseCase
import com.renmenia.core.di.DispatcherType
import com.renmenia.managecard.domain.usecase.GetAllAccountsUseCase
import kotlinx.coroutines.k0
import org.koin.core.scope.Scope

/**
 * Arguments go in the constructor's order: AccountRepository, GetPrimaryCardUseCase,
 * GetSCCAccountDetailsUseCase, then the k0 requested under DispatcherType.IO.
 */
object GetAllAccountsUseCaseFactory : Function2<Scope, org.koin.core.parameter.a, Any?> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.a): Any {
        return GetAllAccountsUseCase(p1.e(AccountRepository::class, null, null), p1.e(GetPrimaryCardUseCase::class, null, null), p1.e(
            GetSCCAccountDetailsUseCase::class, null, null), (p1.e(k0::class, org.koin.core.qualifier.b.c(DispatcherType.IO), null) as k0))
    }
}
