/*
 * Sends the UPDATE_ADDRESS route event on the EventBusCore taken from FlowStoreOwner's view model
 * provider, then runs the optional callback, so the event is out before the callback acts.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.verifyaddress

import com.renmenia.banktransfer.logic.sendRouteEvent
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.UiUpdateEvent

internal class NotifyUpdateAddressDone(private val callback: (() -> Unit)?) : Function0<kotlin.Unit> {
    override fun invoke() {
        val event = UiUpdateEvent.UPDATE_ADDRESS
        val eventBus = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
        sendRouteEvent<UiUpdateEvent>(event, eventBus, event, 0L)
        callback?.invoke()
    }
}
