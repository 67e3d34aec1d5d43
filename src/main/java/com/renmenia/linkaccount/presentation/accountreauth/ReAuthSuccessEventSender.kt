/*
 * Button callback for the migration modal: it posts a PLAID_SUCCESS card event, then a route
 * holding the account id, both on the shared EventBusCore from FlowStoreOwner.
 */
package com.renmenia.linkaccount.presentation.accountreauth

import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.ExternalAccountReference
import com.renmenia.core.router.PlaidCardEvent
import com.renmenia.core.router.RouteHolder

internal class ReAuthSuccessEventSender(private val accountId: String, private val fragment: LinkAccountReAuthFragment) :
    () -> Unit {
    override fun invoke() {
        val plaidSuccess = PlaidCardEvent.PLAID_SUCCESS
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
            .postEvent(PlaidCardEvent::class.java.name, plaidSuccess, 0L)
        val landingModel = RouteHolder(ExternalAccountReference(accountId))
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
            .postEvent(RouteHolder::class.java.name, landingModel, 0L)
        // Leaves the re-auth screen only after both events have been posted.
        fragment.popBackStackOrFinish()
    }
}
