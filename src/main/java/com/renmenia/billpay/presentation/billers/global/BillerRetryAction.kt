/*
 * Retry callback that only shows the fragment's default generic error dialog.
 */
package com.renmenia.billpay.presentation.billers.global

class BillerRetryAction(private val fragment: AddGlobalBillPayeeFragment) : () -> Unit {

    override fun invoke() {
        fragment.showGenericErrorDialogDefault()
    }
}
