/*
 * Handles a failed virtual-card load: logs the failure with its error code, turns the switch off
 * and shows the error.
 */
package com.renmenia.managecard.presentation.dashboard

import com.renmenia.core.presentation.UiState

class VirtualCardErrorCallback(
    private val fragment: ManageCardDashboardFragment
) : (UiState.ErrorState) -> Unit {
    override fun invoke(it: UiState.ErrorState) {
        fragment.viewModel.logEvent(
            "VirtualCard",
            eventValue = "failed",
            objectId = it.getErrorCodeText()
        )
        // Turns the switch back off so it does not stay on after a failed load.
        fragment.binding.switchItem.setSwitch(false)
        fragment.showError(it)
    }
}
