/*
 * Marks the view model's shared creditLimitEvent with a success eligibility result, then passes
 * that same event to trackEvent.
 */
package com.renmenia.scc.presentation.creditlimit

internal class SetEligibleSuccessHandler(
    private val viewModel: SCCUpdateCreditLineViewModel
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean): Unit {
        viewModel.creditLimitEvent.resultEligible = "success"
        viewModel.trackEvent(viewModel.creditLimitEvent)
    }
}
