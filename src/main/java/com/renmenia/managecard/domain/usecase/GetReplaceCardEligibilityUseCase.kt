/*
 * Holds the repository and dispatcher that replaceCardEligibilitySuspend reads, and has no
 * behaviour of its own.
 */
package com.renmenia.managecard.domain.usecase

import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class GetReplaceCardEligibilityUseCase @Inject constructor(
    val paymentInstrumentRepository: PaymentInstrumentRepository,
    val dispatcher: CoroutineDispatcher
)
