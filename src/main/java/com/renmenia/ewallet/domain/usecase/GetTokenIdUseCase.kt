package com.renmenia.ewallet.domain.usecase

import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The repository is internal so that the getTokenIdCoroutine extension can call it.
 */
class GetTokenIdUseCase(
    internal val repository: PaymentInstrumentRepository,
    private val dispatcher: CoroutineDispatcher
) {
    /** The tokens the card (by its last four digits) has in the wallet of this phone (its stable hardware id). */
    suspend operator fun invoke(deviceId: String, walletId: String, last4Pan: String) =
        withContext(dispatcher) { getTokenIdCoroutine(last4Pan, walletId, deviceId) }
}
