/*
 * Loads the user's cards from the payment-instrument repository on the injected dispatcher.
 */
package com.renmenia.managecard.presentation.activateTrackCardTile.logic

import com.renmenia.commonapi.domain.model.paymentinstrument.Card2
import com.renmenia.commonapi.domain.model.paymentinstrument.CardsResponse
import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class GetCardsUseCase(
    private val paymentInstrumentRepository: PaymentInstrumentRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    suspend operator fun invoke(): ApiResult<List<Card2>> = withContext(dispatcher) {
        val response = paymentInstrumentRepository.getPaymentInstrumentOptions()
        // getOrThrow and the cast surface failures as exceptions, not as a failed ApiResult. A
        // null card list becomes an empty Success.
        ApiResult.Success((response.getOrThrow() as CardsResponse).cards.orEmpty())
    }
}
