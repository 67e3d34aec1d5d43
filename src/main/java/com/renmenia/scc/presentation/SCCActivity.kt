/*
 * Routed entry activity for the scc feature: once the session is ready it registers the feature's
 * Koin module, sets the nav graph and chooses a start screen from the navigation_destination
 * extra. It also catches one activity result and posts an e-wallet success event.
 */
package com.renmenia.scc.presentation

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.renmenia.commonui.presentation.GDBaseActivity
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.EWalletEvent
import com.renmenia.greendotmobilesdk.AppResources
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.scc.di.AppModules

@Route(
    path = "/scc/SCCActivity"
)
class SCCActivity : GDBaseActivity() {

    override fun onActivityFinishing() = Unit

    override fun onSessionReady() {
        getKoin().loadModules(listOf(AppModules.mainModule))

        pendingNavGraphId = AppResources.sccNavGraph

        val destinationName = intent?.extras?.getString("navigation_destination")
        // Missing or unknown names fall back to the landing screen, and SETUP_CREDIT_SCORE and
        // DESTINATION_SCC_HUB both open the hub.
        val destinationId = when (destinationName) {
            "scc_destination_landing" -> ViewIds.sccLanding
            "scc_destination_web" -> ViewIds.sccWeb
            "SETUP_CREDIT_SCORE" -> ViewIds.sccHub
            "DESTINATION_SCC_DETAIL" -> ViewIds.sccDetail
            "DESTINATION_SET_LIMIT" -> ViewIds.sccSetLimit
            "DESTINATION_SCC_HUB" -> ViewIds.sccHub
            "DESTINATION_SCC_PAYMENT" -> ViewIds.sccPayment
            else -> ViewIds.sccLanding
        }

        // The whole extras bundle is passed on as arguments, including navigation_destination
        // itself, or null when the intent has no extras.
        navArgs = intent?.extras
        pendingStartDestId = destinationId
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successfully added e-wallet card is announced on the event bus
        if (requestCode == 23333 && resultCode == Activity.RESULT_OK) {
            val eventBus = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
            eventBus.postEvent(EWalletEvent::class.java.name, EWalletEvent.EWALLET_ADD_SUCCESS, 0L)
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

}
