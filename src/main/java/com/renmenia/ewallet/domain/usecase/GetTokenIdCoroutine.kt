/*
 * Forwards card, token reference and device ids to the repository's createPaymentToken.
 */
package com.renmenia.ewallet.domain.usecase

internal suspend fun GetTokenIdUseCase.getTokenIdCoroutine(
    cardId: String,
    tokenReferenceId: String,
    deviceId: String
) = repository.createPaymentToken(cardId, tokenReferenceId, deviceId)
