/*
 * Singleton action that posts the move-money section to the shared event bus, then navigates to
 * the direct deposit route.
 */
package com.renmenia.greendotmobilesdk.features.dashboard.presentation

import com.renmenia.commonui.deeplink.DeepLinkSection
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.DirectDepositRoute

object MoveMoneyNavigationAction : () -> Unit by {
    FlowStoreOwner.viewModelProvider
        .get(EventBusCore::class.java)
        .postEvent(DeepLinkSection::class.java.name, DeepLinkSection.MOVE_MONEY, 0L)
    /**
     * Posting first puts the event on the bus before the route opens.
     */
    ArouterNavigator.navigate(DirectDepositRoute.instance)
}
