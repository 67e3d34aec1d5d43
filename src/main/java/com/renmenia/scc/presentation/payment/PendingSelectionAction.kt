/*
 * Handles a chosen option pair. If the pair's first value differs from the default-option string,
 * it calls focusAmountField after a 500 ms delay posted on the amount input's edit text. Otherwise
 * it calls resetAmount at once.
 */
package com.renmenia.scc.presentation.payment

import com.renmenia.greendotmobilesdk.StringRes

private class PendingSelectionAction(
    private val pair: Pair<String, String>,
    private val fragment: SCCPaymentFragment
) : () -> Unit {

    override fun invoke() {
        handleSelection()
    }

    fun handleSelection() {
        if (pair.first != fragment.getString(StringRes.defaultOption)) {
            fragment.mBinding.amountInput.originEditText.postDelayed({
                refreshFragment(fragment)
            }, 500)
        } else {
            fragment.resetAmount()
        }
    }

    fun refreshFragment(fragment: SCCPaymentFragment) {
        fragment.focusAmountField()
    }
}
