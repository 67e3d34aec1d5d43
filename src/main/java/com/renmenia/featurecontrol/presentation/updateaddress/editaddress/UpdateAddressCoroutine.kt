package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import com.renmenia.commonapi.domain.model.contact.VerifyAddressRequest
import com.renmenia.featurecontrol.domain.usecase.UpdateAddressContinuation
import kotlinx.coroutines.withContext

internal class UpdateAddressCoroutine(
    private val viewModel: EditAddressViewModel,
    private val zipCode: String,
    private val contact: VerifyAddressRequest,
) {

    suspend fun update() =
        with(viewModel.updateAddressUseCase) {
            withContext(
                dispatcher,
                UpdateAddressContinuation(
                    useCase = this@with,
                    zipCode = zipCode,
                    request = contact
                )
            )
        }
}
