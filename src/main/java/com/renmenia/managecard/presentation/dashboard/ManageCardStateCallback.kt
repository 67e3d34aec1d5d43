/*
 * Observer for virtual-card UI state. It sends error and success results to their own callbacks on
 * the fragment.
 */
package com.renmenia.managecard.presentation.dashboard

import com.renmenia.core.presentation.UiState
import com.renmenia.managecard.domain.model.VirtualCardInfo

class ManageCardStateCallback(private val fragment: ManageCardDashboardFragment) :
    (UiState<VirtualCardInfo>) -> Unit {
    override fun invoke(state: UiState<VirtualCardInfo>) {
        // handleUiState picks the branch. A failure logs and resets the switch, and a success logs
        // and updates the card view.
        fragment.handleUiState(
            state,
            onErrorState = VirtualCardErrorCallback(fragment),
            onSuccess = VirtualCardSuccessCallback(fragment)
        )
    }
}
