/*
 * Runs the virtual card feature eligibility check for the selected card's account. If the feature
 * is restricted, the switch is reset to off. If it is allowed, the card status loads with the new
 * switch value.
 */
package com.renmenia.managecard.presentation.dashboard

import com.renmenia.featurecontrol.core.FeatureKey

class VirtualCardLockToggleHandler(
    private val fragment: ManageCardDashboardFragment
) : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        fragment.checkEligibility(
            libraryFeatureName = FeatureKey.VirtualCard,
            aId = fragment.viewModel.selectedCard.accountIdentifier,
            featureRestricted = ResetSwitchAction(fragment),
            featureAllowed = ToggleVirtualCardAction(
                fragment = fragment,
                isChecked = isChecked
            )
        )
    }
}
