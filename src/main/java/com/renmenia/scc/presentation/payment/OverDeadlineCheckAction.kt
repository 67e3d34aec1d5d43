/*
 * Refreshes payment state, then shows the over-deadline error if the payment date is blocked. The
 * amount is validated whether or not the error appears.
 */
package com.renmenia.scc.presentation.payment

import com.renmenia.greendotmobilesdk.StringRes
import kotlin.Unit

class OverDeadlineCheckAction(
    private val fragment: SCCPaymentFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.updatePaymentState()
        if (fragment.viewModel.isPaymentDateBlocked()) {
            fragment.showDefaultErrorMessage(fragment.getString(StringRes.scc_payment_over_deadline))
        }
        fragment.viewModel.validatePaymentAmount()
    }
}
