/*
 * A one-argument callback that takes an error message and asks the fragment to handle its error,
 * with ShowErrorModalLambda for other errors.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.presentation

internal class MoveMoneyRetryAction(fragment: MoveMoneyFragment) : Function1<String, Unit> {
    private val fragment: MoveMoneyFragment = fragment
    override fun invoke(errorMessage: String) {
        fragment.handleError(handleOtherError = ShowErrorModalLambda(fragment))
    }
}
