package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.core.presentation.UiState

class ScreenStateRenderer(private val fragment: CheckingAccountFragment) : (UiState) -> Unit {

    override fun invoke(state: UiState) {
        with(fragment) {
            // New handler instances are built for each state; they hold only the fragment.
            handleUiState(
                state,
                onCardLockRecovered = CardLockUpdater(fragment),
                onCardLocked = CardLockToggler(fragment),
            )
        }
    }
}
