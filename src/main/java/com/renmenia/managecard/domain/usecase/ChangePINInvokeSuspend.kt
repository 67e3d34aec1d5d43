package com.renmenia.managecard.domain.usecase

import com.renmenia.commonapi.domain.model.paymentinstrument.ChangePINRequest
import com.renmenia.commonapi.domain.model.paymentinstrument.ChangePINResponse
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.withContext

/**
     * Executes the use case to change the PIN of a payment instrument.
     *
     * @param paymentInstrumentId The unique identifier of the payment instrument.
     * @param oldPin The current PIN.
     * @param newPin The new PIN.
     * @return An `ApiResult` indicating whether the PIN was changed successfully.
     */
    suspend operator fun ChangePINUseCase.invoke(
        paymentInstrumentId: String,
        oldPin: String,
        newPin: String
    ): ApiResult<ChangePINResponse> = withContext(dispatcher) {
        // Runs the repository call on dispatcher rather than the caller's context and returns its
        // ApiResult unchanged; the new PIN travels inside ChangePINRequest.
        repository.transferFunds(
            paymentInstrumentId,
            oldPin,
            ChangePINRequest(newPin)
        )
    }
