/*
 * Finishes the hosting activity, then posts a MOVE_MONEY deep-link section event on the shared
 * event bus.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonui.deeplink.DeepLinkSection
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner

class CloseFlowAction(
    private val fragment: SetCreditLimitFragment,
) : () -> Unit {
    override fun invoke() {
        // When the fragment is detached, activity is null and finishing is skipped, but the event
        // still posts.
        fragment.activity?.finish()
        val eventBus = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
        eventBus.postEvent(DeepLinkSection::class.java.name, DeepLinkSection.MOVE_MONEY, 0L)
    }
}
