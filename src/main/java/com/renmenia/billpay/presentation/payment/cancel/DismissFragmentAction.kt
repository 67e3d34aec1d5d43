/*
 * Dismisses the cancel-payment details fragment by passing it to AndroidUtils.popBackStackOrFinish
 * when invoked.
 */
package com.renmenia.billpay.presentation.payment.cancel

import com.renmenia.core.extentions.AndroidUtils

internal class DismissFragmentAction(private val fragment: CancelPaymentDetailsFragment) : () -> Unit {
    override fun invoke() {
        AndroidUtils.popBackStackOrFinish(fragment)
    }
}
