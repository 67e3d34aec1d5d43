package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.PlaidCardEvent

class DeleteDebitCardSuccessAction(private val isSuccess: Boolean, private val fragment: LinkAccountDashboardFragment) : () -> Unit {
    override fun invoke() {
        // When the deletion failed nothing happens: the debit card list is not reloaded and no
        // event is posted.
        if (isSuccess) {
            // The list is reloaded here before the bus event is posted.
            fragment.loadDebitCards()
            // Broadcast the removal on the application-wide event bus, keyed by the event class name
            val eventBus = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
            eventBus.postEvent(PlaidCardEvent::class.java.name, PlaidCardEvent.DELETE_DEBIT_CARD_SUCCESS, 0L)
        }
    }
}
