/*
 * Ignores its Unit value and calls showDeleteCardResult with true.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

internal class SpinnerOnHandler(
    private val fragment: LinkAccountDashboardFragment
) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        fragment.showDeleteCardResult(true)
    }
}
