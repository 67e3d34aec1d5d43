/*
 * Builds a VerifyAddressUseCase from the contact repository and the IO-qualified dispatcher, which
 * are passed positionally.
 */
package com.renmenia.featurecontrol.di

import com.renmenia.commonapi.domain.repository.ContactRepository
import com.renmenia.core.di.DispatcherType
import com.renmenia.featurecontrol.domain.usecase.VerifyAddressUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The explicit null qualifier and null parameters make this repository lookup equivalent to the
 * plain get<ContactRepository>() used by the other factories.
 */
internal val CreateCaseUseCaseFactory:
        (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> VerifyAddressUseCase =
    { scope, _ ->
        val repo  = scope.get<ContactRepository>(null, null)
        val dispatcher = scope.get<CoroutineDispatcher>(org.koin.core.qualifier.named(DispatcherType.IO), null)

        VerifyAddressUseCase(repo, dispatcher )
    }
