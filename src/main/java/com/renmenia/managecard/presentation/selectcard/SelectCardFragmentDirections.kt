/*
 * Builds the NavDirections that the select-card page passes to navigation. Each factory takes the
 * chosen card and wraps it in its own action class.
 */
package com.renmenia.managecard.presentation.selectcard

import androidx.navigation.NavDirections
import com.renmenia.managecard.domain.model.SelectCardModel

/** The select-card page's actions (manage_card_nav_graph), in the style of Safe Args' directions. */
class SelectCardFragmentDirections private constructor() {
    companion object {
        fun actionSelectCardToManageCardDashboard(selectedCard: SelectCardModel): NavDirections =
            ActionSelectCardToManageCardDashboard(selectedCard)

        /**
         * This takes the same argument as the factory above but wraps it in
         * ActionSelectCardToManageCardDashboardPop.
         */
        fun actionSelectCardToManageCardDashboardPop(selectedCard: SelectCardModel): NavDirections =
            ActionSelectCardToManageCardDashboardPop(selectedCard)
    }
}
