/*
 * Adds a payee and reports the outcome. addPayeeEvent launches addGlobalPayeeCoroutine, and
 * PayeeInfoMapper merges the response into the payee. The resulting state is posted to
 * addPayeeEvent. On success or failure, the matching action fills addBillerEvent's result fields
 * and sends it through trackEvent.
 */
package com.renmenia.billpay.presentation.billers.global

import com.renmenia.billpay.event.AddBillerEvent
import com.renmenia.commonapi.domain.model.billpay.Payee
import com.renmenia.commonapi.domain.repository.BillPayRepository
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import kotlinx.coroutines.CoroutineDispatcher

internal class GlobalBillerInformationViewModel(
    val billPayRepository: BillPayRepository,
    val dispatcher: CoroutineDispatcher
) : BaseViewModel() {

    /**
     * Private so only this class writes it; addPayeeEvents exposes the same instance to the
     * fragment.
     */
    private val addPayeeEvent: SingleLiveEvent<UiState<Payee>> = SingleLiveEvent()

    val addPayeeEvents: SingleLiveEvent<UiState<Payee>> = addPayeeEvent

    /**
     * A single shared record that both result actions overwrite before each send, so it always
     * carries the latest outcome.
     */
    var addBillerEvent: AddBillerEvent = AddBillerEvent()

    /** Adds [payee] as the customer's payee; the added payee (with its identifier) or the failure goes to [addPayeeEvents]. */
    fun addPayeeEvent(payee: Payee) {
        launchTransformed(
            { addGlobalPayeeCoroutine(payee) },
            addPayeeEvent,
            onSuccess = SetSuccessResultAction(this),
            onError = { SetFailureResultAction(this).invoke(UiState.ErrorState(it)) },
            transform = PayeeInfoMapper(payee)
        )
    }

    fun sendBillerEvent(event: AddBillerEvent) = trackEvent(event)
}
