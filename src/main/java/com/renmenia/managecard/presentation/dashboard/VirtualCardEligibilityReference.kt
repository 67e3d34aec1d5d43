/*
 * Checks virtual-card eligibility for the selected account, then reports whether a PIN is set.
 */
package com.renmenia.managecard.presentation.dashboard

import com.renmenia.featurecontrol.core.FeatureKey

class VirtualCardEligibilityReference(
    private val receiver: ManageCardDashboardFragment
) : () -> Boolean {
    override fun invoke(): Boolean {
        receiver.checkEligibility(
            FeatureKey.VirtualCard,
            aId = receiver.viewModel.selectedCard.accountIdentifier,
            featureAllowed = ReloadCardInfoAction(receiver)
        )
        // The return value comes only from isPinSet. It does not depend on whether the eligibility
        // check allowed the feature.
        return receiver.isPinSet()
    }
}
