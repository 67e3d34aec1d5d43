/*
 * Broadcasts the chosen deep-link section on the shared event bus, keyed by the DeepLinkSection
 * class name, and then finishes the host activity. If the fragment has no activity, the event is
 * still posted but nothing is finished.
 */
package com.renmenia.overdraft.presentation.landing

import com.renmenia.commonui.deeplink.DeepLinkSection
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner

internal class CloseOnFlowEventHandler(private val fragment: OverdraftLandingFragment) :
    (DeepLinkSection) -> Unit {
    override fun invoke(type: DeepLinkSection) {
        with(fragment) {
            val eventBus = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
            eventBus.postEvent(DeepLinkSection::class.java.name, type, 0L)
            activity?.finish()
        }
    }
}
