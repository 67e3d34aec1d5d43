package com.renmenia.managecard.domain.usecase

import com.renmenia.commonapi.domain.model.paymentinstrument.CardLossType
import com.renmenia.commonapi.domain.model.paymentinstrument.CardReplacementRequest
import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.core.data.local.SharedPrefsStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ReplaceCardUseCase(
    val paymentInstrumentRepository: PaymentInstrumentRepository,
    val sharedStorage: SharedPrefsStore,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * If accountId is empty and nothing usable is stored, the request goes out with an empty id.
     */
    suspend operator fun invoke(
        accountId: String,
        lossType: CardLossType,
    ) = withContext(dispatcher) {
        // Falls back to the stored account identifier when none is passed in
        val id: String = accountId.ifEmpty { sharedStorage.read(String::class, "account_identifier", "") as? String ?: "" }
        // Only the lowercased loss type is given; every other field is null or false.
        val request = CardReplacementRequest(lossType.toLowerCase(), null, null, false, null, null, null)
        paymentInstrumentRepository.setPaymentInstrumentDefault(id, request)
    }
}

/** The name the Koin module and the card replacement view model give this use case. */
typealias ReplaceCardDependencies = ReplaceCardUseCase
