/*
 * Closes the hosting activity when the bar code flow is done. If the activity's nav arguments name
 * HOME as the success destination, it first posts a HOME deep-link event.
 */
package com.renmenia.ecash

import androidx.navigation.NavHostController
import com.renmenia.commonui.deeplink.DeepLinkSection
import com.renmenia.commonui.presentation.GDBaseActivity
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner

class DoneClickAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        (navController.context as? GDBaseActivity)
            ?.also { activity ->
                val destination: String = activity.navArgs?.getString("flow_success_destination").orEmpty()
                // With no navArgs or no key, no event is posted, yet finish still runs because it
                // depends only on the cast; a context that is not this activity type does nothing.
                if (destination == DeepLinkSection.HOME.name) {
                    FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
                        .postEvent(DeepLinkSection::class.java.name, DeepLinkSection.HOME, 0L)
                }
            }?.finish()
    }
}
