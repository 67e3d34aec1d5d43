/*
 * Marks the shared credit limit event as a success, then sends that event for tracking once the
 * limit update completes.
 */
package com.renmenia.scc.presentation.creditlimit

class CreditLimitSuccessHandler(
    private val viewModel: CreditLimitViewModel
) : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        viewModel.creditLimitEvent.resultTransfer = "success"
        viewModel.trackEvent(viewModel.creditLimitEvent)
    }
}
