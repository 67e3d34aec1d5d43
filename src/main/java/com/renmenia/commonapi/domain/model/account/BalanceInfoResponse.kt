/*
 * Holds the balance summary response: a list of BalanceDetails plus several amounts kept as
 * strings, so equality compares those amounts as text, not as numbers. equals and hashCode cover
 * all five properties, and the list is compared element by element through BalanceDetails.equals.
 */
package com.renmenia.commonapi.domain.model.account

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class BalanceInfoResponse (@SerializedName(value = "balances")
                            val balances: ArrayList<BalanceDetails>? = null,
                           @SerializedName(value = "aggregatedvaultbalance")private val aggregatedVaultBalance: String? = null,
                           @SerializedName(value = "giftcardlifetimerewards")val giftCardLifetimeRewards: String? = null,
                           @SerializedName(value = "availableaccountbalance")val availableAccountBalance: String? = null,
                           val purseBalanceTransferStatus: ActivityResult? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BalanceInfoResponse) return false

        if (balances != other.balances) return false
        if (aggregatedVaultBalance != other.aggregatedVaultBalance) return false
        if (giftCardLifetimeRewards != other.giftCardLifetimeRewards) return false
        if (availableAccountBalance != other.availableAccountBalance) return false
        if (purseBalanceTransferStatus != other.purseBalanceTransferStatus) return false

        return true
    }

    override fun hashCode(): Int {
        // Nulls hash as 0, and each later property is folded in with a factor of 31.
        var result = balances?.hashCode() ?: 0
        result = 31 * result + (aggregatedVaultBalance?.hashCode() ?: 0)
        result = 31 * result + (giftCardLifetimeRewards?.hashCode() ?: 0)
        result = 31 * result + (availableAccountBalance?.hashCode() ?: 0)
        result = 31 * result + (purseBalanceTransferStatus?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The label reads giftCardLifeTimeRewards, which differs in case from the property name.
        return "BalanceInfoResponse(balances=$balances, aggregatedVaultBalance=$aggregatedVaultBalance, giftCardLifeTimeRewards=$giftCardLifetimeRewards, availableAccountBalance=$availableAccountBalance, purseBalanceTransferStatus=$purseBalanceTransferStatus)"
    }
}
