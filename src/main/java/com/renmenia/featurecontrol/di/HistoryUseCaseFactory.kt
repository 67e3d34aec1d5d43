/*
 * Builds a LowHurdleActivationUseCase from the verification repository, the shared preferences
 * store, the featurecontrol domain FeatureControlRepository and the IO-qualified dispatcher.
 */
package com.renmenia.featurecontrol.di

import com.renmenia.commonapi.domain.repository.VerificationRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.featurecontrol.domain.usecase.LowHurdleActivationUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * It has the same shape as the ActivateCardUseCase definition but takes a VerificationRepository,
 * and named arguments keep the mapping independent of constructor parameter order.
 */
internal val HistoryUseCaseFactory: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> LowHurdleActivationUseCase =
    { scope, _ ->
        LowHurdleActivationUseCase(
            repository = scope.get<VerificationRepository>(),
            sharedStorage = scope.get<SharedPrefsStore>(),
            featureControl = scope.get<FeatureControlRepository>(),
            dispatcher = scope.get<CoroutineDispatcher>(org.koin.core.qualifier.named(DispatcherType.IO), null)
        )
    }
