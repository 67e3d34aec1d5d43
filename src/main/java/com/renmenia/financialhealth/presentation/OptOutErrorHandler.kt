/*
 * Handles a failed opt-out by hiding the progress indicator and showing an error dialog.
 */
package com.renmenia.financialhealth.presentation

import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes

class OptOutErrorHandler(private val fragment: FinancialHealthOptOutFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(state: UiState.ErrorState) {
        with(fragment) {
            // Progress must be hidden before the dialog so it does not stay on screen behind it.
            hideProgress()
            // Dismissing with the left button finishes the whole activity rather than returning to
            // the opt-out screen.
            showModalDialog(
                title = getString(StringRes.financial_health_opt_out_error_title),
                message = getString(StringRes.financial_health_opt_out_error_subtitle),
                onLeftClickGlobalCallback = FinishOnErrorDismiss(fragment)
            )
        }
    }
}
