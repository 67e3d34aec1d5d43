/*
 * On a successful opt-out, hides progress, posts a menu-list update on the shared event bus, then
 * shows a confirmation dialog whose button finishes the activity.
 */
package com.renmenia.financialhealth.presentation

import androidx.lifecycle.ViewModelProvider
import com.renmenia.banktransfer.logic.sendRouteEvent
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.core.config.AppConfig
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.greendotmobilesdk.StringRes

class OptOutSuccessHandler(private val fragment: FinancialHealthOptOutFragment) : (String) -> Unit {
    override fun invoke(redirectUrl: String) {
        with(fragment) {
            hideProgress()
            // Ask listeners on the event bus to refresh the menu list
            val event = UiUpdateEvent.UPDATE_MENU_LIST
            // The event bus is fetched from FlowStoreOwner's view model provider, so this fragment
            // shares it with other listeners rather than creating its own.
            val eventBus = FlowStoreOwner.viewModelProvider
                .get(EventBusCore::class.java)
            // Sent before the dialog, so the menu update goes out however the dialog is later
            // closed.
            sendRouteEvent<UiUpdateEvent>(event, eventBus, event, 0L)
            // The title's format argument is the configured partner name.
            showModalDialog(
                style = ModalStyle.ALTERNATE,
                title = getString(StringRes.financial_health_opt_out_success_title, AppConfig.partnerName),
                message = getString(StringRes.financial_health_opt_out_success_subtitle),
                buttonText = getString(StringRes.gd_sdk_commonui_done),
                onLeftClickGlobalCallback = FinishOnSuccessDismiss(fragment)
            )
        }
    }
}
