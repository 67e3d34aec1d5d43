/*
 * Builds a deposit-type external card transfer request from the account, card and amount, then
 * passes it to the repository's addExternalCard on the injected dispatcher.
 */
package com.renmenia.debitcardtransfer.usecase

import com.renmenia.commonapi.domain.model.externalcards.request.ExternalCardsTransferRequest
import com.renmenia.commonapi.domain.repository.ExternalCardsRepository
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DebitCardDoTransferUseCase(
    private val externalCardsRepository : ExternalCardsRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    suspend operator fun invoke(
        accountId: String,
        cardId: String,
        amount: BigDecimal,
    ) = withContext(dispatcher) {
        // The transfer type is always the deposit code. The block returns whatever addExternalCard
        // returns.
        val request = ExternalCardsTransferRequest(accountId, cardId, amount, ExternalCardsTransferRequest.TransferType.TRANSFER_TYPE_DEPOSIT.type)
        externalCardsRepository.addExternalCard(request)
    }
}
