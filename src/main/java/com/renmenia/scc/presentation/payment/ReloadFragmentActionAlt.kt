/*
 * When invoked, it just calls the payment fragment's navigateBack.
 */
package com.renmenia.scc.presentation.payment

class ReloadFragmentActionAlt(private val fragment: SCCPaymentFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateBack()
    }
}
