/*
 * Shows the landing error dialog with a fixed title and message; it neither hides progress nor
 * sets a dismiss callback.
 */
package com.renmenia.financialhealth.presentation

import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes

class ShowLandingErrorDialog(private val fragment: FinancialHealthLandingFragment) :
    (UiState.ErrorState) -> Unit {
    override fun invoke(state: UiState.ErrorState) {
        with(fragment) {
            showModalDialog(
                title = getString(StringRes.gd_sdk_financial_health_error),
                message = getString(StringRes.generic_error_msg_message)
            )
        }
    }
}
