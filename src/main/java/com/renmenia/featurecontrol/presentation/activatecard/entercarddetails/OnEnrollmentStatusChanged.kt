/*
 * Reacts to a successful low-hurdle activation response by posting two UI update events on the
 * shared event bus and then showing a success modal. The modal's primary button runs
 * NavigateToPrerequisites, which finishes the prerequisite. The response argument itself is never
 * read, so its arrival alone triggers these steps.
 */
package com.renmenia.featurecontrol.presentation.activatecard.entercarddetails

import com.renmenia.banktransfer.logic.sendRouteEvent
import com.renmenia.commonapi.domain.model.enrollment.ActivateDDALowHurdleResponse
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.greendotmobilesdk.R

class OnEnrollmentStatusChanged(private val fragment: LowHurdleEnteringCardDetailsFragment) : (ActivateDDALowHurdleResponse) -> Unit {
    override fun invoke(enrollmentStatus: ActivateDDALowHurdleResponse) {
        // Post the update events on the app-wide event bus
        sendRouteEvent(
            UiUpdateEvent::class.java,
            "T::class.java.name",
            UiUpdateEvent.UPDATE_TILES,
            FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java),
            UiUpdateEvent.UPDATE_TILES,
            0L
        )
        // Sent after the tiles update, with the same arguments except the event type.
        sendRouteEvent(
            UiUpdateEvent::class.java,
            "T::class.java.name",
            UiUpdateEvent.ACTIVATE_CARD,
            FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java),
            UiUpdateEvent.ACTIVATE_CARD,
            0L
        )
        // With no attached activity the modal is skipped and the prerequisite is never completed,
        // although both events above were already posted.
        fragment.activity?.showModalResult(
            style = ModalStyle.ALTERNATE,
            title = fragment.getString(R.string.activate_card_success_title),
            primaryBtnText = fragment.getString(R.string.dialog_button_primary),
            onBtnPrimaryClick = NavigateToPrerequisites(fragment)
        )
    }
}
