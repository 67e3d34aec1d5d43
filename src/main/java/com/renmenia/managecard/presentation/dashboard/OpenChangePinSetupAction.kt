/*
 * Navigates from the dashboard to the change-PIN screen in setup mode. It passes the view model's
 * selected card and sets isShowCardInfo to true.
 */
package com.renmenia.managecard.presentation.dashboard

import androidx.navigation.fragment.findNavController
import com.renmenia.managecard.domain.model.ChangePINModel

class OpenChangePinSetupAction(
    private val fragment: ManageCardDashboardFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.findNavController().navigate(
            ManageCardDashboardToChangePinAction(
                changePINModel = ChangePINModel.SETUP_PIN,
                selectedCard = fragment.viewModel.selectedCard,
                isShowCardInfo = true,
            )
        )
    }
}
