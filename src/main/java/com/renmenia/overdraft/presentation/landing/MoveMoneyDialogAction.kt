/*
 * Routes the fragment's error handling so that "other" errors open the money-moving screen.
 */
package com.renmenia.overdraft.presentation.landing

internal class MoveMoneyDialogAction(private val fragment: OverdraftLandingFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) { handleError(handleOtherError = MoveMoneyNavigator) }
    }
}
