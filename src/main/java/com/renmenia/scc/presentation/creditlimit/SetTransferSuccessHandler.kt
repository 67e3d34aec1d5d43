/*
 * After a successful transfer, sets resultTransfer to "success" on the view model's
 * creditLimitEvent and passes that event to trackEvent.
 */
package com.renmenia.scc.presentation.creditlimit

internal class SetTransferSuccessHandler(
    private val viewModel: CreditLimitViewModel
) : (Unit) -> Unit {
    override fun invoke(unit: Unit): Unit {
        viewModel.creditLimitEvent.resultTransfer = "success"
        viewModel.trackEvent(viewModel.creditLimitEvent)
    }
}
