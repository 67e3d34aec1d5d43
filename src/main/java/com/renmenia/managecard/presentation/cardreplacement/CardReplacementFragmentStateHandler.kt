package com.renmenia.managecard.presentation.cardreplacement

import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes

internal class CardReplacementFragmentStateHandler(
    private val fragment: CardReplacementFragment
) : (UiState.ErrorState) -> Unit {
    override fun invoke(errorState: UiState.ErrorState) {
        with(fragment) {
            // Damaged cards always get the ineligible dialog, whatever the error; all others pass
            // the error state to showErrorState.
            if (isDamaged()) {
                val title = getString(StringRes.card_replace_ineligible_title)
                showErrorDialog(
                    title = title,
                    eventName = "CardDamaged_Ineligible"
                )
            } else {
                handleErrorState(errorState)
            }
        }
    }
}
