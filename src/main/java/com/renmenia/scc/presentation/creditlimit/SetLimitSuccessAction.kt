/*
 * Marks the view model's set-limit event as successful and tracks it; the Unit value is ignored.
 */
package com.renmenia.scc.presentation.creditlimit

class SetLimitSuccessAction(
    private val viewModel: SetCreditLimitViewModel,
) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        viewModel.setCreditLimitEvent.resultSetLimit = "success"
        viewModel.trackEvent(viewModel.setCreditLimitEvent)
    }
}
