/*
 * Builds an UpdateAddressUseCase from the scope's AccountRepository and the CoroutineDispatcher
 * registered under the IO dispatcher qualifier.
 */
package com.renmenia.featurecontrol.di

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.core.di.DispatcherType
import com.renmenia.featurecontrol.domain.usecase.UpdateAddressUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The named qualifier is what selects the IO dispatcher, since a lookup without it would match a
 * different definition; the trailing null passes no parameters.
 */
internal val AddressUseCaseFactory:
        (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> UpdateAddressUseCase =
    { scope, _ ->
        UpdateAddressUseCase(
            accountRepository = scope.get<AccountRepository>(),
            dispatcher = scope.get<CoroutineDispatcher>(org.koin.core.qualifier.named(DispatcherType.IO), null)
        )
    }
