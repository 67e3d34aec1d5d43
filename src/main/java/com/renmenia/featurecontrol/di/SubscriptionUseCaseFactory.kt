/*
 * Builds an AddressUseCaseCoordinator from the update-address and verify-address use cases plus
 * the IO-qualified dispatcher, all resolved from the Koin scope.
 */
package com.renmenia.featurecontrol.di

import com.renmenia.core.di.DispatcherType
import com.renmenia.featurecontrol.domain.usecase.AddressUseCaseCoordinator
import com.renmenia.featurecontrol.domain.usecase.UpdateAddressUseCase
import com.renmenia.featurecontrol.domain.usecase.VerifyAddressUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * scope.get() infers its type from each local's declared type, so those annotations are what
 * select the UpdateAddressUseCase and VerifyAddressUseCase definitions.
 */
internal val SubscriptionUseCaseFactory:
        (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> AddressUseCaseCoordinator =
    { scope, _ ->
        val updateUseCaseProvider: UpdateAddressUseCase = scope.get()
        val verifyUseCaseProvider: VerifyAddressUseCase = scope.get()
        AddressUseCaseCoordinator(updateUseCaseProvider, verifyUseCaseProvider, scope.get<CoroutineDispatcher>(org.koin.core.qualifier.named(
            DispatcherType.IO), null))
    }
