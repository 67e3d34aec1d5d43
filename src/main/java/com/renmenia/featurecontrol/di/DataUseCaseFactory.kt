/*
 * Builds a GetCanActiveCardLast4PanUseCase from the payment instrument repository and the
 * IO-qualified dispatcher, which are resolved in that order and passed positionally.
 */
package com.renmenia.featurecontrol.di

import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.core.di.DispatcherType
import com.renmenia.featurecontrol.domain.usecase.GetCanActiveCardLast4PanUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The positional order must match the constructor, and a missing definition for either lookup
 * makes scope.get throw.
 */
internal val DataUseCaseFactory: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> GetCanActiveCardLast4PanUseCase =
    { scope, _ ->
        val paymentInstrumentRepository = scope.get<PaymentInstrumentRepository>()
        val dispatcher = scope.get<CoroutineDispatcher>(org.koin.core.qualifier.named(DispatcherType.IO), null)
        GetCanActiveCardLast4PanUseCase(paymentInstrumentRepository, dispatcher)
    }
