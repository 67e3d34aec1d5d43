/*
 * Fetches the card for the given panId through the use case's repository.
 */
package com.renmenia.commonapi.domain.usecase

suspend fun CancelSCCPaymentUseCase.cancelSCCPaymentInvokeSuspend(panId: Int) =
    repository.fetchCard(panId)
