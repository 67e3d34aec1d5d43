/*
 * Rebuilds the fragment's card view when invoked.
 */
package com.renmenia.managecard.presentation.dashboard

class ManageCardRefreshCallback(private val fragment: ManageCardDashboardFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.setUpCardView()
    }
}
