/*
 * Holds a checking account's four private values as an immutable record. Two instances are equal,
 * and hash alike, exactly when money, overdraft eligibility, primary card and account number all
 * match.
 */
package com.renmenia.scc.modal

import com.google.gson.annotations.SerializedName
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrument
import com.renmenia.core.data.Money

class CheckingAccountModel(
    @SerializedName("money")
    private val money: Money?,
    @SerializedName("isOverdraftEligible")
    private val isOverdraftEligible: Boolean,
    @SerializedName("primaryCard")
    private val primaryCard: PaymentInstrument?,
    @SerializedName("accountNumber")
    private val accountNumber: String
) {
    /**
     * The identity check returns early. Any object that is not a CheckingAccountModel, null
     * included, is unequal, and the remaining checks compare fields in declaration order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckingAccountModel) return false

        if (money != other.money) return false
        if (isOverdraftEligible != other.isOverdraftEligible) return false
        if (primaryCard != other.primaryCard) return false
        if (accountNumber != other.accountNumber) return false

        return true
    }

    /**
     * Folds the same four fields that equals compares, using multiplier 31. A null money or card
     * contributes 0 and the flag contributes 1 or 0, so equal objects always hash the same.
     */
    override fun hashCode(): Int {
        var result = money?.hashCode() ?: 0
        result = 31 * result + (if (isOverdraftEligible) 1 else 0)
        result = 31 * result + (primaryCard?.hashCode() ?: 0)
        result = 31 * result + accountNumber.hashCode()
        return result
    }

    override fun toString(): String {
        return "CheckingAccountModel(money=$money, isOverdraftEligible=$isOverdraftEligible, primaryCard=$primaryCard, accountNumber=$accountNumber)"
    }
}
