/*
 * Runs the cancel screen's two asynchronous operations: loading a payment's details and cancelling
 * the payment. Each goes through a suspend extension that switches to the view model's dispatcher.
 * Each publishes its UiState into its own private SingleLiveEvent, which the screen observes
 * through a read-only property.
 */
package com.renmenia.billpay.presentation.payment.cancel

import com.renmenia.commonapi.domain.model.billpay.BillPayment
import com.renmenia.commonapi.domain.repository.BillPayRepository
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import kotlinx.coroutines.CoroutineDispatcher
import com.renmenia.billpay.presentation.payment.cancel.cancelPayment as cancelPaymentCoroutine

class CancelPaymentDetailsViewModel(
    val billPayRepository: BillPayRepository,
    val dispatcher: CoroutineDispatcher,
) : BaseViewModel() {

    private val _cancelPaymentResult = SingleLiveEvent<UiState<Unit>>()
    val cancelPaymentResults: SingleLiveEvent<UiState<Unit>> = _cancelPaymentResult

    private val _billPaymentDetailsResult = SingleLiveEvent<UiState<BillPayment>>()
    val billPaymentDetailsResults: SingleLiveEvent<UiState<BillPayment>> = _billPaymentDetailsResult

    /** Loads the payment [paymentId] into [billPaymentDetailsResults]. */
    fun obtainBillPaymentDetails(paymentId: String?) {
        // A null id becomes an empty string for both the request and the mapper, so the mapper
        // writes the same id that was requested.
        launchTransformed({ billPaymentDetails(paymentId.orEmpty()) }, _billPaymentDetailsResult, transform = BillPaymentDetailsMapper(paymentId.orEmpty()))
    }

    /** Cancels the payment [paymentId]; the outcome goes to [cancelPaymentResults]. */
    fun cancelPayment(paymentId: String?) {
        // The alias is needed because a plain cancelPayment call here would resolve to this
        // member, which wins over the extension, and recurse.
        launchWithLiveData({ cancelPaymentCoroutine(paymentId.orEmpty()) }, _cancelPaymentResult, resultCallback = CancelPaymentAnalyticsTracker(this))
    }
}
