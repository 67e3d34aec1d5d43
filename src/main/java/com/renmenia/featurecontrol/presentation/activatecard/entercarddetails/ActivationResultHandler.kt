/*
 * Turns a failed activation UiState.ErrorState into user feedback for EnteringCardDetailsFragment.
 * It hides the progress indicator first, then branches on whether the card is of the SCC type and
 * whether the error carries code 70216. SCC failures and non-SCC 70216 failures post tile and
 * activate-card update events and show a modal. Other non-SCC failures navigate to a failure
 * screen instead. Every branch ends by logging the failure event and tracking the unsuccessful
 * activation.
 */
package com.renmenia.featurecontrol.presentation.activatecard.entercarddetails

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.banktransfer.logic.sendRouteEvent
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.presentation.UiState
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds

internal class ActivationResultHandler(private val fragment: EnteringCardDetailsFragment) : (UiState.ErrorState) -> Unit {
    override operator fun invoke(state: UiState.ErrorState) {
        fragment.hideProgress()

        // In the SCC branch, both update events go to the shared EventBusCore before any modal,
        // whatever the error code.
        if (fragment.isSccType) {
            sendRouteEvent(
                    UiUpdateEvent::class.java,
                    "T::class.java.name",
                    UiUpdateEvent.UPDATE_TILES,
                    FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java),
                    UiUpdateEvent.UPDATE_TILES,
                    0L
            )
            sendRouteEvent(
                    UiUpdateEvent::class.java,
                    "T::class.java.name",
                    UiUpdateEvent.ACTIVATE_CARD,
                    FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java),
                    UiUpdateEvent.ACTIVATE_CARD,
                    0L
            )
            // Code 70216 gets a result modal whose OK button runs CancelCardDetailsAction and
            // finishes the prerequisites; other SCC errors get a plain modal whose button does
            // nothing further.
            if (state.containsErrorCode(70216)) {
                fragment.requireActivity().showModalResult(
                        title = fragment.getString(StringRes.sccActivationErrorTitle),
                        message = fragment.getString(StringRes.sccActivationErrorMessage),

                        positiveButton = fragment.getString(StringRes.ok),
                        onPositiveClick = CancelCardDetailsAction(fragment)
                )
            } else {
                fragment.showModal(
                        title = fragment.getString(StringRes.sccActivationFailedTitle),
                        message = fragment.getString(StringRes.sccActivationFailedMessage),
                        onPositiveClick = NoOpAction
                )
            }
        } else if (state.containsErrorCode(70216)) {
            sendRouteEvent(
                    UiUpdateEvent::class.java,
                    "T::class.java.name",
                    UiUpdateEvent.UPDATE_TILES,
                    FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java),
                    UiUpdateEvent.UPDATE_TILES,
                    0L
            )
            sendRouteEvent(
                    UiUpdateEvent::class.java,
                    "T::class.java.name",
                    UiUpdateEvent.ACTIVATE_CARD,
                    FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java),
                    UiUpdateEvent.ACTIVATE_CARD,
                    0L
            )
            // The message text comes from the fragment's errorMessageResId mapping of this state;
            // confirming calls finishPrerequisites through ConfirmCardDetailsAction.
            fragment.showModal(
                    title = fragment.getString(StringRes.activationErrorTitle),
                    message = fragment.getString(fragment.errorMessageResId(state)),
                    onPositiveClick = ConfirmCardDetailsAction(fragment)
            )
        } else {
            // Remaining non-SCC errors post no update events; they open the failure destination
            // and pass the resolved message under KEY_ERROR_MESSAGE.
            fragment.findNavController().navigate(
                    ViewIds.actionOpenActivateFailure,
                    bundleOf("KEY_ERROR_MESSAGE" to fragment.getString(fragment.errorMessageResId(state)))
            )
        }
        // Runs after whichever branch was taken, so each failure is logged and tracked once per
        // invocation.
        fragment.analytics.logEvent("ManageCard_ActivateCardFailed")
        fragment.trackActivation(isSuccess = false, errorState = state)
    }
}
