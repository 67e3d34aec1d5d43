/*
 * Stores the card chosen in the list on the view model, then rebuilds the lock view for that card.
 */
package com.renmenia.managecard.presentation.dashboard

import com.renmenia.managecard.domain.model.SelectCardModel

class SelectedCardHandler(
    private val fragment: ManageCardDashboardFragment
) : (SelectCardModel) -> Unit {
    override fun invoke(card: SelectCardModel) {
        fragment.viewModel.selectedCard = card
        fragment.setUpCardLockView()
    }
}
