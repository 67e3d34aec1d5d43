/*
 * Handles a loaded virtual card: logs success, then updates the fragment's card view with the
 * returned info.
 */
package com.renmenia.managecard.presentation.dashboard

import com.renmenia.managecard.domain.model.VirtualCardInfo

class VirtualCardSuccessCallback(
    private val fragment: ManageCardDashboardFragment
) : (VirtualCardInfo) -> Unit {
    override fun invoke(it: VirtualCardInfo) {
        fragment.viewModel.logEvent(
            "VirtualCard",
            eventValue = "success"
        )
        fragment.updateCardView(it)
    }
}
