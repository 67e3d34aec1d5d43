/*
 * A no-argument action that sends UPDATE_ADDRESS through sendRouteEvent on the EventBusCore
 * obtained from FlowStoreOwner's view model provider.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import com.renmenia.banktransfer.logic.sendRouteEvent
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.UiUpdateEvent

internal class UpdateAddressEventAction(
    private val onSuccess: (() -> Unit)?
) : () -> Unit {

    override fun invoke() {
        // Posts the address update event on the shared event bus.
        sendRouteEvent<UiUpdateEvent>(
            UiUpdateEvent.UPDATE_ADDRESS,
            FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java),
            UiUpdateEvent.UPDATE_ADDRESS,
            0L
        )
        // The optional success callback runs only after sendRouteEvent returns, and a null
        // callback is skipped.
        onSuccess?.invoke()
    }
}
