/*
 * Ignores the message string it receives and calls the fragment's focusAmountField.
 */
package com.renmenia.scc.presentation.payment

private class TextRefreshHandler(
    private val fragment: SCCPaymentFragment
) : (String) -> Unit {

    override fun invoke(message: String) {
        handleRefresh()
    }

    fun handleRefresh() {
        fragment.focusAmountField()
    }
}
