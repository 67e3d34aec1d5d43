/*
 * Reports a successfully added debit card. It posts the success event on the shared event bus
 * first, then navigates up or finishes, so the event is sent before the fragment leaves.
 */
package com.renmenia.linkaccount.presentation.debitcard

import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.PlaidCardEvent
import com.renmenia.greendotmobilesdk.ViewIds

internal class AddCardSuccessAction(
    private val fragment: LinkDebitCardDetailsFragment
) : () -> Unit {

    override fun invoke() {
        val event = PlaidCardEvent.ADD_DEBIT_CARD_SUCCESS
        // Reads the bus through the store owner's lazy holder on each call.
        val viewModel = FlowStoreOwner.viewModelLazy.value.get(EventBusCore::class.java)
        viewModel.postEvent(PlaidCardEvent::class.java.name, event, 0L)
        AndroidUtils.navigateUpOrFinish(fragment, ViewIds.returnDestination, false)
    }
}
