/*
 * Gives BaseFoundingFragment the rules for an increase: labels built from string resources, a
 * minimum amount, the resulting total and a validity check.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.config.AppConfig
import com.renmenia.core.data.Money
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.scc.modal.CreditLineModel
import com.renmenia.scc.presentation.creditlimit.component.BaseFoundingFragment
import java.math.BigDecimal

class IncreaseFoundingFragment : BaseFoundingFragment() {
    override val buttonLabel: String get() = getString(StringRes.founding_description, AppConfig.baseUrl, maskedPan)
    override val displayCurrency: String get() = getString(StringRes.founding_security_deposit)

    // Without a current credit line the minimum funding amount applies, otherwise one unit
    override fun getMinimumAmount(creditLimit: CreditLineModel): BigDecimal =
        if (creditLimit.currentCreditLine.amount.compareTo(Money(0).amount) == 0) creditLimit.minFundingAmount.amount else BigDecimal.ONE

    /**
     * Returns the current limit plus the input; for example, 500 plus 200 gives 700.
     */
    override fun calculateFee(currentLimit: Money, inputAmount: BigDecimal): BigDecimal =
        currentLimit.amount.add(inputAmount)

    /**
     * The amount is valid if it is at most optionalCreditLine, or at most zero when that is null.
     * For example, with a limit of 1000, an input of 1200 fails.
     */
    override fun isAmountValid(finalInputAmount: BigDecimal, creditLimit: CreditLineModel): Boolean =
        finalInputAmount <= (creditLimit.optionalCreditLine?.amount ?: BigDecimal.ZERO)
}
