/*
 * Builds an ActivateCardUseCase from four Koin lookups: the payment instrument repository, the
 * shared preferences store, FeatureControlRepository and the IO-qualified dispatcher.
 */
package com.renmenia.featurecontrol.di

import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.featurecontrol.domain.usecase.ActivateCardUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * This FeatureControlRepository is the com.renmenia.featurecontrol.domain type, which is a
 * separate Koin lookup from the commonapi type of the same name.
 */
internal val CardUseCaseFactory:
        (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> ActivateCardUseCase =
    { scope, _ ->
        ActivateCardUseCase(
            repository = scope.get<PaymentInstrumentRepository>(),
            sharedStorage = scope.get<SharedPrefsStore>(),
            featureControl = scope.get<FeatureControlRepository>(),
            dispatcher = scope.get<CoroutineDispatcher>(org.koin.core.qualifier.named(DispatcherType.IO), null)
        )
    }
