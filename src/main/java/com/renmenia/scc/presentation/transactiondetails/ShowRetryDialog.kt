/*
 * Success path for a cancellation: it first broadcasts UPDATE_SCC_TRANSACTION_LIST on the shared
 * event bus, then shows an alternate-style success modal whose button runs RetryFragmentAction.
 */
package com.renmenia.scc.presentation.transactiondetails

import com.renmenia.banktransfer.logic.sendRouteEvent
import com.renmenia.commonapi.domain.model.securedcreditcard.SccCancelResponse
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.greendotmobilesdk.StringRes

internal class ShowRetryDialog(val fragment: TransactionDetailsFragment) : (SccCancelResponse) -> Unit {
    override fun invoke(sccCancelResponse: SccCancelResponse) {
        // Tell the transaction list to reload after the cancellation
        val updateEvent = UiUpdateEvent.UPDATE_SCC_TRANSACTION_LIST
        // The bus comes from FlowStoreOwner's view model provider rather than from this fragment,
        // so other screens that use the same provider can observe the event.
        val eventBus = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
        sendRouteEvent<UiUpdateEvent>(updateEvent, eventBus, updateEvent, 0L)
        // The success modal sets only a title and button text; no message is passed.
        fragment.requireActivity().showModalResult(
            style = ModalStyle.ALTERNATE,
            title = fragment.getString(StringRes.cancel_payment_success_title),
            buttonText = fragment.getString(StringRes.cancel_payment_success_button),
            primaryCallback = RetryFragmentAction(fragment)
        )
    }
}
