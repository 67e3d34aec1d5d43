/*
 * Applies a successful card load to SelectCardFragment. It branches on how many accounts the use
 * case holds. With one account it leaves at once, to card replacement or through onCardSelected.
 * With several it fills the manage and replacement adapters from the two halves of the loaded
 * pair.
 */
package com.renmenia.managecard.presentation.selectcard

import android.view.View
import com.renmenia.managecard.domain.model.SelectCardModel

/**
 * Handler for when cards are successfully loaded
 */
internal class CardsLoadedHandler(
    private val fragment: SelectCardFragment
) : (Pair<List<SelectCardModel>?, List<SelectCardModel>?>) -> Unit {
    override fun invoke(data: Pair<List<SelectCardModel>?, List<SelectCardModel>?>) {
        with(fragment) {
            // The count comes from the use case's accounts, not the pair, so one account with a
            // two-card first list still navigates directly.
            when (viewModel.getAllAccountsUseCase.accounts.size) {
                0 -> {
                    // No accounts
                    hideProgress()
                }
                1 -> {
                    // Single account: navigate directly
                    val account = viewModel.getAllAccountsUseCase.accounts.first()
                    if (destination == "destination_card_replacement") {
                        navigateToCardReplacement(account)
                    } else {
                        // Passes true, whereas the NavigateToManageCardRef handlers pass false.
                        onCardSelected(account, isAccountIdentifierChanged = true)
                    }
                }
                else -> {
                    // Multiple accounts: show list
                    data.first?.let { manageCards ->
                        binding.topCard.visibility = View.VISIBLE
                        cardAdapter.apply {
                            cards = manageCards
                            notifyDataSetChanged()
                        }
                    }
                    // Each half is checked on its own; a null half leaves its section and adapter
                    // untouched.
                    data.second?.let { replacementCards ->
                        binding.bottomCard.visibility = View.VISIBLE
                        replacementAdapter.apply {
                            cards = replacementCards
                            notifyDataSetChanged()
                        }
                    }
                    hideProgress()
                }
            }
        }
    }
}
