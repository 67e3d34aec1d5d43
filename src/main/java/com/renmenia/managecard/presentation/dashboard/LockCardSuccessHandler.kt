/*
 * Handles a successful card lock by refreshing the primary card and starting the restriction flow,
 * which opens card actions when it completes. It then asks the dashboard to update its tiles over
 * the shared event bus and logs success.
 */
package com.renmenia.managecard.presentation.dashboard

import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrumentResponse
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.UiUpdateEvent


class LockCardSuccessHandler(
    private val fragment: ManageCardDashboardFragment
) : (PaymentInstrumentResponse) -> Unit {
    override fun invoke(card: PaymentInstrumentResponse) {
        with(fragment) {
            viewModel.refreshPrimaryCardInfo()
            showRestrictionFlow(
                onComplete = OpenCardActionsCallback(fragment)
            )
            // Ask the dashboard to refresh its tiles through the event bus
            val event = UiUpdateEvent.UPDATE_TILES
            FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
                .postEvent(UiUpdateEvent::class.java.name, event, 0L)
            // Logging is skipped unless isCardInfoVisible is exactly true, so null counts as
            // false.
            if (viewModel.isCardInfoVisible == true) viewModel.logEvent(
                "Lock_card",
                eventValue = "success"
            )
        }
    }
}
