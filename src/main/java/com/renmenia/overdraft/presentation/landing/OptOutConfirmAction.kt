/*
 * Positive-button callback that closes the stored dialog, then opts out of the current tier.
 */
package com.renmenia.overdraft.presentation.landing

class OptOutConfirmAction(private val fragment: OverdraftLandingFragment) : () -> Unit {
    override fun invoke() {
        fragment.dialog?.dismiss()
        // With no tierId, no opt-out is requested, but the dialog is still dismissed.
        fragment.tierId?.let { tierId ->
            fragment.viewModel.optOutOverdraft(tierId)
        }
    }
}
