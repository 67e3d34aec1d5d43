/*
 * Wraps an address check as a suspend function that takes a CoroutineScope, so it fits where such
 * a block is expected. It ignores the scope and calls the view model's verifyAddressUseCase with
 * the stored request.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import com.renmenia.commonapi.domain.model.contact.VerifyAddressRequest
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.featurecontrol.domain.usecase.VerifyAddressResult
import kotlinx.coroutines.CoroutineScope

class VerifyAddressSuspendLambda(val viewModel: EditAddressViewModel, val request: VerifyAddressRequest)
    : suspend (CoroutineScope) -> ApiResult<VerifyAddressResult>
{
    override suspend fun invoke(scope: CoroutineScope) = viewModel.verifyAddressUseCase(request)
}
