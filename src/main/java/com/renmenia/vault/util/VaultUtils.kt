/*
 * Stateless checks and formatting for one vault entry: date display, icon lookup and goal-amount
 * rules, where canPay and isValidContact build on isValidEntry and isBalanceCovered.
 */
package com.renmenia.vault.util

import com.renmenia.commonapi.domain.model.vault.response.VaultsResponse
import com.renmenia.core.data.toMoney
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.vault.VaultIcons
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object VaultUtils {
    /**
     * Returns null for null input, an empty string when the text does not parse as yyyy-MM-dd, and
     * otherwise the date as MMM d, yyyy in US English.
     */
    fun formatDate(date: String?): String? {
        val dateFormat = SimpleDateFormat("MMM d, yyyy", Locale.US)
        return if (date == null) {
            null
        } else {
            try {
                val target: Date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date) ?: Date()

                dateFormat.format(target)
            } catch (ex: Exception) {
                ""
            }
        }
    }

    fun isValidEntry(entry: VaultsResponse.VaultResponse?): Boolean {
        return this.isPositiveAmount(entry) && entry?.goalDate?.isNotEmpty() == true
    }

    fun canPay(entry: VaultsResponse.VaultResponse?, considerDueDate: Boolean): Boolean {
        return if (considerDueDate) {
            this.isValidEntry(entry) && !this.isBalanceCovered(entry)
        } else {
            this.isValidEntry(entry)
        }
    }

    fun getStatusLabelRes(entry: VaultsResponse.VaultResponse?): Int {
        return VaultIcons.iconResIds[entry?.vaulticon] ?: ResourceIds.ic_vault_default
    }

    fun isValidContact(entry: VaultsResponse.VaultResponse?): Boolean {
        // Short-circuit order matters here: isValidEntry has already required a non-empty
        // goalDate, so the !! never meets null.
        return this.isValidEntry(entry) && isPastDue(entry?.goalDate!!) && !this.isBalanceCovered(
            entry
        )
    }

    fun isPositiveAmount(entry: VaultsResponse.VaultResponse?): Boolean {
        return entry?.goalAmount?.toMoney()?.isPositive ?: false
    }

    /**
     * A missing balance or goal counts as zero, so an entry missing both is covered; a balance of
     * 50 against a goal of 100 is not.
     */
    fun isBalanceCovered(entry: VaultsResponse.VaultResponse?): Boolean {
        val balance: BigDecimal = entry?.vaultBalance ?: BigDecimal.ZERO
        val goalAmount: BigDecimal = entry?.goalAmount ?: BigDecimal.ZERO

        return balance >= goalAmount
    }
}
