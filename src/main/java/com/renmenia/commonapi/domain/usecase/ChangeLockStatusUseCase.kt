/*
 * Sends a pause or unpause event for one payment instrument, running on the injected dispatcher.
 * The account identifier comes from the caller. If the caller passes an empty string, it comes
 * from shared preferences instead. The request is built here and handed to the repository's
 * addPaymentInstrument call, whose ApiResult is returned unchanged.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrumentRequest
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrumentResponse
import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ChangeLockStatusUseCase(
    private val repository: PaymentInstrumentRepository,
    private val sharedStorage: SharedPrefsStore,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(
        paymentInstrumentIdentifier: String,
        lock: Boolean,
        accountIdentifier: String,
    ): ApiResult<PaymentInstrumentResponse> =
        withContext(dispatcher) {
            // Falls back to the stored account identifier when none is given
            val accountIdentifierUsed = accountIdentifier.ifEmpty {
                // Reads the value stored under "account_identifier". A missing or non-String value
                // becomes an empty string, and the request is still sent with it.
                sharedStorage.read(String::class, "account_identifier", "") as? String ?: ""
            }
            // A lock value of true maps to the "pause" event, and false maps to "unpause".
            val request = PaymentInstrumentRequest(
                paymentInstrumentIdentifier = paymentInstrumentIdentifier,
                eventType = if (lock) "pause" else "unpause"
            )
            repository.addPaymentInstrument(accountIdentifierUsed, request)
        }
}
