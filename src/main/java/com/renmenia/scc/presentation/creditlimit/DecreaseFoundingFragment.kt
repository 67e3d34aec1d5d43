/*
 * Supplies the decrease-specific parts of BaseFoundingFragment: two formatted strings and the
 * amount rules, which read a CreditLineModel. The minimum falls back to one when the model gives
 * none above zero. Validity checks only the upper bound, and calculateFee returns what is left of
 * the current limit after the input, never below zero.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.config.AppConfig
import com.renmenia.core.data.Money
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.scc.modal.CreditLineModel
import com.renmenia.scc.presentation.creditlimit.component.BaseFoundingFragment
import java.math.BigDecimal

class DecreaseFoundingFragment : BaseFoundingFragment() {

    override val buttonLabel: String get() {
        // Formatted with AppConfig.baseUrl and then maskedPan, in that order.
        return getString(
            StringRes.decrease_founding_subtitle,
            AppConfig.baseUrl,
            maskedPan
        )
    }

    override val displayCurrency: String get() {
        return getString(
            StringRes.decrease_founding_security_deposit
        )
    }

    override fun getMinimumAmount(creditLimit: CreditLineModel): BigDecimal {
        // A minFundingAmount of 0 yields 1, while 25 yields 25.
        return if (creditLimit.minFundingAmount.amount > BigDecimal.ZERO) {
            creditLimit.minFundingAmount.amount
        } else {
            BigDecimal.ONE
        }
    }

    override fun isAmountValid(finalInputAmount: BigDecimal, creditLimit: CreditLineModel): Boolean {
        // Only the maximum is checked here, and an amount equal to maxFundingAmount passes.
        return finalInputAmount <= creditLimit.maxFundingAmount.amount
    }

    override fun calculateFee(currentLimit: Money, inputAmount: BigDecimal): BigDecimal {
        // A limit of 500 and an input of 200 give 300, an input of 600 gives 0, and an equal input
        // also gives 0 through the subtraction.
        return if (currentLimit.amount < inputAmount) BigDecimal.ZERO
        else currentLimit.amount.subtract(inputAmount)
    }
}
