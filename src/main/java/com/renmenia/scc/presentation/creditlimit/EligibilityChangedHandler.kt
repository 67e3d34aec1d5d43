/*
 * Boolean observer that always hides progress and shows the generic error dialog only when the
 * value is false.
 */
package com.renmenia.scc.presentation.creditlimit

internal class EligibilityChangedHandler(
    private val fragment: UpdateCreditLineFragment,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.hideProgress()
        if (value.not()) {
            fragment.showGenericError()
        }
    }
}
