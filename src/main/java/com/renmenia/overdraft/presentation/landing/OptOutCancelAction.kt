/*
 * Negative-button callback that only records an opt-out cancel.
 */
package com.renmenia.overdraft.presentation.landing

class OptOutCancelAction(private val fragment: OverdraftLandingFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.trackOptOut("cancel")
    }
}
