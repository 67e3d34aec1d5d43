/*
 * Shows a cancel-payment error modal on the fragment's activity, built from fixed string resources
 * rather than any text in the error state; its button runs RefreshFragmentAction.
 */
package com.renmenia.scc.presentation.transactiondetails

import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes

internal class ShowErrorDialog(val fragment: TransactionDetailsFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(errState: UiState.ErrorState) {
        // requireActivity throws if the fragment is not attached, so this callback must run while
        // the fragment is still attached.
        fragment.requireActivity().showModalResult(
            title = fragment.getString(StringRes.cancel_payment_error_title),
            message = fragment.getString(StringRes.cancel_payment_error_message),
            buttonText = fragment.getString(StringRes.cancel_payment_error_button),
            primaryCallback = RefreshFragmentAction(fragment)
        )
    }
}
