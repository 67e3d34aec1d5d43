/*
 * Passes the id of the card loss type to the repository's getPaymentInstrument and returns that
 * result unchanged as the replacement eligibility response.
 */
package com.renmenia.managecard.domain.usecase

import com.renmenia.commonapi.domain.model.paymentinstrument.CardLossType
import com.renmenia.commonapi.domain.model.paymentinstrument.CardReplacementEligibilityResponse
import com.renmenia.core.data.remote.ApiResult

// GetReplaceCardEligibilityUseCase
suspend fun replaceCardEligibilitySuspend(
    useCase: GetReplaceCardEligibilityUseCase,
    cardLossType: CardLossType
): ApiResult<CardReplacementEligibilityResponse> {
    return useCase.paymentInstrumentRepository.getPaymentInstrument(cardLossType.id)
}
