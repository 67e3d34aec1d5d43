/*
 * A no-argument callback that asks the fragment to handle its error, with NavigateHomeAction for
 * other errors.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.presentation

internal class MoveMoneyBaseAction(fragment: MoveMoneyFragment) : Function0<Unit> {
    private val fragment: MoveMoneyFragment = fragment
    override fun invoke() {
        fragment.handleError(handleOtherError = NavigateHomeAction)
    }
}
