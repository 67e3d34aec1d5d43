package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.config.AppConfig
import com.renmenia.core.data.Money
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.scc.modal.CreditLimitModel
import com.renmenia.scc.presentation.creditlimit.component.BaseFoundingFragment
import java.math.BigDecimal

class IncreaseFoundingFragment : BaseFoundingFragment() {
    override val description: String get() = getString(StringRes.founding_description, AppConfig.baseUrl, ddaNO)
    override val securityDepositLabel: String get() = getString(StringRes.founding_security_deposit)

    // Without a current credit line the minimum funding amount applies, otherwise one unit
    override fun getDepositAmount(creditLimit: CreditLimitModel): BigDecimal =
        if (creditLimit.currentCreditLine.amount.compareTo(Money(0).amount) == 0) creditLimit.minFundingAmount.amount else BigDecimal.ONE

    override fun computeNewLimit(currentLimit: Money, inputAmount: BigDecimal): BigDecimal =
        currentLimit.amount.add(inputAmount)

    override fun isWithinLimit(finalInputAmount: BigDecimal, creditLimit: CreditLimitModel): Boolean =
        finalInputAmount <= creditLimit.optionalCreditLine?.amount
}
