/*
 * When invoked, maps the feature's name to a contact update type and posts it on the event bus
 * held by FlowStoreOwner.
 */
package com.renmenia.featurecontrol.presentation

import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.ContactUpdateType
import com.renmenia.featurecontrol.core.FeatureKey

internal class FeatureFlowEventDispatcher(
    private val feature: FeatureKey
) : () -> Unit {
    override fun invoke() {
        // Any name other than these two falls back to UpdateMobilePhone.
        val mode = when (feature.name) {
            "UpdateAddress" -> ContactUpdateType.UpdateAddress
            "UpdateEmailAddress" -> ContactUpdateType.UpdateEmailAddress
            else -> ContactUpdateType.UpdateMobilePhone
        }
        // Application-scoped event bus, keyed by the event class name
        val eventBusCore = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
        // Posts under the ContactUpdateType class name, so only subscribers keyed by that name
        // receive mode.
        eventBusCore.postEvent(ContactUpdateType::class.java.name, mode, 0L)
    }
}
