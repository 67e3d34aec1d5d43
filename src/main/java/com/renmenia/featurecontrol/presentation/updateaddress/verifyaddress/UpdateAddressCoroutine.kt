/*
 * Runs the address update as a suspend function that returns ApiResult<Unit>, built from the view
 * model's updateAddressUseCase with the given token and request.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.verifyaddress

import com.renmenia.commonapi.domain.model.contact.VerifyAddressRequest
import com.renmenia.featurecontrol.domain.usecase.UpdateAddressContinuation
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class UpdateAddressCoroutine(
    private val viewModel: VerifyAddressViewModel,
    private val token: String,
    private val contact: VerifyAddressRequest,
) : suspend (CoroutineScope) -> ApiResult<Unit> {
    override suspend operator fun invoke(scope: CoroutineScope): ApiResult<Unit> =
        with(viewModel.updateAddressUseCase) {
            // withContext switches to dispatcher, resolved with the use case as receiver, runs
            // UpdateAddressContinuation there, suspends the caller until it ends and returns its
            // result.
            withContext(dispatcher, UpdateAddressContinuation(this, token, contact))
        }
}
