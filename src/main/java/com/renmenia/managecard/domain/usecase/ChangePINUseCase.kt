package com.renmenia.managecard.domain.usecase

import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * UseCase to change the PIN of a payment instrument.
 *
 * @param repository Repository for managing payment instruments.
 * @param dispatcher CoroutineDispatcher for performing the operation in the background.
 */
class ChangePINUseCase(
    internal val repository: PaymentInstrumentRepository,
    internal val dispatcher: CoroutineDispatcher,
)
