/*
 * Ignores its Unit value and calls showDeleteAccountResult with true and no error.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

internal class LoadingShownHandler(
    private val fragment: LinkAccountDashboardFragment
) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        fragment.showDeleteAccountResult(true, null)
    }
}
