/*
 * Ignores its string argument and sets isProcessing to true exactly when the amount input is out
 * of range.
 */
package com.renmenia.scc.presentation.payment

import kotlin.Unit

class SwitchToggleHandler(
    private val fragment: SCCPaymentFragment
) : (String) -> Unit {
    override fun invoke(p1: String) {
        val editText = fragment.mBinding.amountInput.isAmountInRange
        fragment.viewModel.isProcessing.value = !editText
    }
}
