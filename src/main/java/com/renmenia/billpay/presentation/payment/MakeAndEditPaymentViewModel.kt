/*
 * Builds bill payment requests for new and edited payments, which the coroutine extensions send
 * through the repository on the view model's dispatcher. The view model also holds the payment
 * event that the result handlers pass to trackResult, and one-shot observable states for holiday
 * days and the payment result.
 */
package com.renmenia.billpay.presentation.payment

import com.renmenia.billpay.event.BillerPaymentEvent
import com.renmenia.commonapi.domain.model.billpay.BillPayment
import com.renmenia.commonapi.domain.model.billpay.request.MakeOrEditPaymentRequest
import com.renmenia.commonapi.domain.repository.BillPayRepository
import com.renmenia.commonui.components.calendar.Holiday
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import kotlinx.coroutines.CoroutineDispatcher

class MakeAndEditPaymentViewModel(
    val billPayRepository: BillPayRepository,
    val dispatcher: CoroutineDispatcher
) : BaseViewModel() {
    private val _days = SingleLiveEvent<UiState<List<Holiday>>>()
    val days = _days
    private val _result = SingleLiveEvent<UiState<Unit>>()
    val result = _result

    /**
     * Read by the refresh and update handlers each time they pass a result to trackResult.
     */
    var paymentEvent: BillerPaymentEvent = BillerPaymentEvent()

    // An edit keeps the memo as given; a new payment sends an empty memo as null.
    internal fun buildRequest(payment: BillPayment, isEdit: Boolean): MakeOrEditPaymentRequest {
        // For example, a note of "" stays "" when editing but becomes null for a new payment.
        val memo = if (isEdit) {
            payment.note
        } else {
            payment.note?.takeIf { it.isNotEmpty() }
        }
        // Arguments are positional, the amount is sent as its string form, and frequency is null
        // when no frequency type is set.
        return MakeOrEditPaymentRequest(
            payment.payeeIdentifier,
            payment.amount.toString(),
            payment.frequencyType?.frequencyValue,
            payment.paymentDate,
            memo
        )
    }
}
