/*
 * Builds the navigation action from the manage-card dashboard to the change-PIN screen, passing
 * the PIN model and selected card, with card info always hidden.
 */
package com.renmenia.managecard.presentation.dashboard

import androidx.navigation.NavDirections
import com.renmenia.managecard.domain.model.ChangePINModel
import com.renmenia.managecard.domain.model.SelectCardModel

object ChangePinActionFactory {
    fun toChangePinAction(
        changePINModel: ChangePINModel,
        selectedCard: SelectCardModel
    ): NavDirections {
        // isShowCardInfo is fixed to false here, so callers of this factory cannot ask the
        // change-PIN screen to show card info.
        return ManageCardDashboardToChangePinAction(
            changePINModel = changePINModel,
            selectedCard = selectedCard,
            isShowCardInfo = false,
        )
    }
}
