/*
 * Records on the view model's credit limit event that the user tapped cancel on the input.
 */
package com.renmenia.scc.presentation.creditlimit

class UpdateCreditLineTapCancel(private val fragment: UpdateCreditLineFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.creditLimitEvent.tapInputCancel = true
    }
}
