/*
 * Lets CardReplacementViewModel verify an address by passing the request straight to
 * verifyAddressUseCase.
 */
package com.renmenia.managecard.presentation.cardreplacement

import com.renmenia.commonapi.domain.model.contact.VerifyAddressRequest

internal suspend fun CardReplacementViewModel.verifyAddressCoroutine(contact: VerifyAddressRequest) =
    verifyAddressUseCase(contact)
