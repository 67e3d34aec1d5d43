/*
 * Holds what ActivateCardContinuation reaches through its useCase: the payment-instrument
 * repository, the store it reads the account identifier from, and the feature-control repository
 * it updates.
 */
package com.renmenia.featurecontrol.domain.usecase

import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import kotlinx.coroutines.CoroutineDispatcher

class ActivateCardUseCase(
        val repository: PaymentInstrumentRepository,
        val sharedStorage: SharedPrefsStore,
        val featureControl: FeatureControlRepository,
        val dispatcher: CoroutineDispatcher
)
