package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import com.renmenia.commonapi.domain.model.contact.VerifyAddressRequest

class VerifyAddressSuspendLambda(val viewModel: EditAddressViewModel, val request: VerifyAddressRequest)
{
    /**
     * A suspend function, so it must be called from a coroutine.
     */
    suspend fun invoke() = viewModel.verifyAddressUseCase(request)
}
