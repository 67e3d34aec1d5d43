/*
 * Handles balance UI states for the payment amount screen by delegating to the fragment's
 * handleUiState with screen-specific error and success actions.
 */
package com.renmenia.billpay.presentation.payment

import com.renmenia.commonui.components.modal.showModal
import com.renmenia.core.data.Money
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.core.presentation.UiState

class BalanceResultObserver(private val fragment: PaymentAmountInputFragment) :
    (UiState<Money>) -> Unit {
    override fun invoke(state: UiState<Money>) {
        // On error a modal shows the generic error message and its positive button leaves the
        // screen; on success BalanceLoadedHandler runs.
        fragment.handleUiState(state, onErrorState = { fragment.showModal(message = fragment.getString(StringRes.generic_error_msg_message), positiveButtonCallback = { fragment.popBackStackOrFinish() }) }, onSuccess = BalanceLoadedHandler(fragment))
    }
}
