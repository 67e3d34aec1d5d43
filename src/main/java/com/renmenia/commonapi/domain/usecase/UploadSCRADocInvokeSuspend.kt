/*
 * Passes a panId and a consumer profile attachment to the repository's updateCardStatus and
 * returns its result.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.model.securedcreditcard.ConsumerProfileAttachment

suspend fun UploadSCRADocUseCase.uploadSCRADocInvokeSuspend(panId: String, securedCreditCard: ConsumerProfileAttachment) =
    repository.updateCardStatus(panId, securedCreditCard)
