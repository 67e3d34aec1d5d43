/*
 * Stores each emitted Money as the fragment's balance, the value SetLimitAmountValidator compares
 * against.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.data.Money

internal class SetLimitBalanceLambda(private val _owner: SetCreditLimitFragment) : Function1<Money, Unit> {
    override operator fun invoke(balance: Money) {
        _owner.balance = balance
     }
}
