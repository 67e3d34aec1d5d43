/*
 * Fetches the overdraft protection term through the view model and posts the
 * OverdraftTermUrlSelector result, as a UI state, into the form-data stream.
 */
package com.renmenia.directdeposit.presentation.landing

internal class LandingRefreshHandler(
    private val fragment: DirectDepositLandingFragment,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.landingViewModel
        viewModel.launchTransformed(
            { viewModel.fetchOverdraftProtectionTermUrl() },
            viewModel._formDataResult,
            transform = OverdraftTermUrlSelector,
        )
    }
}
