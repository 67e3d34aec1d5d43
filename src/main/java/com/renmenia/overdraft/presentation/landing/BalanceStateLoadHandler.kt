/*
 * Handles the result of an overdraft opt-out request. A failure is logged as an opt-out failure
 * together with the error's code text. A success first asks other screens to refresh their tiles
 * through the shared event bus. It then shows a success modal whose primary button runs
 * NavigateToTierAction, and finally tracks the success.
 */
package com.renmenia.overdraft.presentation.landing

import com.renmenia.commonapi.domain.model.common.CommonApiResponse
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.presentation.UiState
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.greendotmobilesdk.StringRes

internal class BalanceStateLoadHandler(private val fragment: OverdraftLandingFragment) :
    (UiState<CommonApiResponse>) -> Unit {
    override fun invoke(uiState: UiState<CommonApiResponse>) {
        with(fragment) {
            // The tile update is posted before the modal appears, so listeners get it even if the
            // user never taps the modal. The modal's sub-message comes from the fragment's
            // maxFeeText.
            handleUiState(
                uiState,
                onErrorState = { error ->
                    viewModel.logEvent("Overdraft_Optout", "Optout", "failed", error.getErrorCodeText())
                },
                onSuccess = {
                    FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
                        .postEvent(UiUpdateEvent::class.java.name, UiUpdateEvent.UPDATE_TILES, 0L)
                    requireActivity().showModalResult(
                        style = ModalStyle.ALTERNATE,
                        title = getString(StringRes.overdraft_opt_out_success_title),
                        subMessage = maxFeeText,
                        pageViewEventName = "Overdraft_OptoutSuccess",
                        message = getString(StringRes.overdraft_opt_out_success_message),
                        primaryCallback = NavigateToTierAction(fragment)
                    )
                    viewModel.trackEvent("Optout", "success")
                })
        }
    }
}
