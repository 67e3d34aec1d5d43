package com.renmenia.ewallet.domain.usecase

import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The repository is internal so that the getTokenIdCoroutine extension can call it.
 */
class GetTokenIdUseCase(
    internal val repository: PaymentInstrumentRepository,
    private val dispatcher: CoroutineDispatcher
)
