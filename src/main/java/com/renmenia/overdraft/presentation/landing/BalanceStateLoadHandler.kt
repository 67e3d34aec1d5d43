package com.renmenia.overdraft.presentation.landing

import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.presentation.UiState
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.greendotmobilesdk.StringRes

/**
 * Handles the opt-out result. A failure logs the error code, and a success refreshes the tiles and
 * shows a confirmation modal.
 */
internal class BalanceStateLoadHandler(private val fragment: OverdraftLandingFragment) :
    (UiState) -> Unit {
    override fun invoke(uiState: UiState) {
        with(fragment) {
            // UPDATE_TILES goes out on the shared event bus before the modal opens, so tile
            // screens refresh even if the modal is dismissed. Accepting the modal runs
            // NavigateToTierAction.
            handleUiState(
                uiState,
                onError = { error ->
                    viewModel.analytics.logEvent("Overdraft_Optout", "Optout", "failed", error.errorResponse.code)
                },
                onSuccess = {
                    FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
                        .postEvent(UiUpdateEvent::class.java.name, UiUpdateEvent.UPDATE_TILES, 0L)
                    showModalResult(
                        requireActivity(),
                        style = ModalStyle.ALTERNATE,
                        title = getString(StringRes.overdraft_opt_out_success_title),
                        subtitle = maxFeeText,
                        analyticsPageNamePrefix = "Overdraft_OptoutSuccess",
                        modalMessage = getString(StringRes.overdraft_opt_out_success_message),
                        acceptAction = NavigateToTierAction(fragment)
                    )
                    viewModel.trackEvent("Optout", "success")
                })
        }
    }
}
