/*
 * Singleton action that, when invoked, posts the move-money deep-link section to the shared event
 * bus, keyed by the DeepLinkSection class name.
 */
package com.renmenia.greendotmobilesdk.features.dashboard.presentation

import com.renmenia.commonui.deeplink.DeepLinkSection
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner

object MoveMoneyEventDispatcher : () -> Unit by {
    FlowStoreOwner.viewModelProvider
        .get(EventBusCore::class.java)
        .postEvent(DeepLinkSection::class.java.name, DeepLinkSection.MOVE_MONEY, 0L)
}
