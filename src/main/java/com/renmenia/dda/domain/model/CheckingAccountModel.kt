/*
 * Holds a checking account's balance, overdraft eligibility, primary card and account number, with
 * value-based equality so two instances with equal fields compare equal and hash alike.
 */
package com.renmenia.dda.domain.model

import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrument
import com.renmenia.core.data.Money

class CheckingAccountModel(
    val money: Money?,
    val overdraftEligible: Boolean,
    val primaryCard: PaymentInstrument?,
    val accountNumber: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckingAccountModel) return false

        if (money != other.money) return false
        if (overdraftEligible != other.overdraftEligible) return false
        if (primaryCard != other.primaryCard) return false
        if (accountNumber != other.accountNumber) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for a null money, just as the explicit elvis does for
        // primaryCard, so a null money is hashed without throwing.
        var result = money.hashCode()
        result = 31 * result + (if (overdraftEligible) 1 else 0)
        result = 31 * result + (primaryCard?.hashCode() ?: 0)
        result = 31 * result + accountNumber.hashCode()
        return result
    }

    override fun toString(): String {
        // The text uses the label isOverdraftEligible, not the property name overdraftEligible.
        return "CheckingAccountModel(money=$money, isOverdraftEligible=$overdraftEligible, primaryCard=$primaryCard, accountNumber=$accountNumber)"
    }

}
