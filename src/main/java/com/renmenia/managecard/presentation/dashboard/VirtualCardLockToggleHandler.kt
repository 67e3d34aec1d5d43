package com.renmenia.managecard.presentation.dashboard

import com.renmenia.featurecontrol.core.FeatureKey

class VirtualCardLockToggleHandler(
    private val fragment: ManageCardDashboardFragment
) : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        // On failure the switch is reset to off. On success, the isChecked value captured here
        // drives loadCardStatus.
        fragment.checkEligibility(
            feature = FeatureKey.VirtualCard,
            paymentInstrumentStatus = fragment.viewModel.getSelectedCard().accountIdentifier,
            onError = ResetSwitchAction(fragment),
            onSuccess = ToggleVirtualCardAction(
                fragment = fragment,
                isChecked = isChecked
            )
        )
    }
}
