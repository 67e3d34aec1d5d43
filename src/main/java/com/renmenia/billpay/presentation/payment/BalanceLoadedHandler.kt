/*
 * On a loaded balance, hides the fragment's progress and shows the balance as amount due.
 */
package com.renmenia.billpay.presentation.payment

import com.renmenia.core.data.Money

internal class BalanceLoadedHandler(
    private val fragment: PaymentAmountInputFragment,
) : (Money) -> Unit {
    override fun invoke(balance: Money) {
        fragment.hideProgress()
        fragment.showAmountDue(balance)
    }
}
