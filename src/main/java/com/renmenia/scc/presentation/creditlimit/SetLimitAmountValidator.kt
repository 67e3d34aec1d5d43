/*
 * Accepts input only when the second value that clampAmount returns for it and the fixed amount
 * does not exceed the current balance.
 */
package com.renmenia.scc.presentation.creditlimit

import java.math.BigDecimal

internal class SetLimitAmountValidator(private val _owner: SetCreditLimitFragment, private val _amount: BigDecimal) : Function1<String, Boolean> {
    override operator fun invoke(input: String): Boolean {
        return this._owner.clampAmount(input, _amount).second <= this._owner.balance.amount
    }
}
