/*
 * A suspend function value that sends the address update and returns an ApiResult<Unit>. It runs
 * UpdateAddressContinuation as the withContext block on the dispatcher of the view model's
 * updateAddressUseCase.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import com.renmenia.commonapi.domain.model.contact.VerifyAddressRequest
import com.renmenia.featurecontrol.domain.usecase.UpdateAddressContinuation
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class UpdateAddressCoroutine(
    private val viewModel: EditAddressViewModel,
    private val userIdentifier: String,
    private val request: VerifyAddressRequest,
) : suspend (CoroutineScope) -> ApiResult<Unit> {

    /**
     * The scope argument is never read, because the work runs in the scope that withContext
     * creates.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        with(viewModel.updateAddressUseCase) {
            withContext(
                dispatcher,
                UpdateAddressContinuation(
                    useCase = this@with,
                    accountId = userIdentifier,
                    contact = request
                )
            )
        }
}
