/*
 * Turns an account transaction into display values for a transaction row: an icon color resource,
 * base and text colors, a description and a title. The status picks one TransactionStyle subclass
 * through createStyle. That subclass bundles the theme colors and text for that status, and most
 * getters build a fresh style on every call. Type-specific rules for ACH, transfers and similar
 * types are applied directly in the getters before or instead of the style values. A missing theme
 * color makes the color getters throw rather than fall back silently.
 */
package com.renmenia.scc.presentation.transactions

import android.graphics.Color
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.model.account.TransactionType
import com.renmenia.core.data.Money
import com.renmenia.core.data.formatSigned
import com.renmenia.core.extentions.formatIsoTimestamp
import com.renmenia.core.extentions.toTitleCase
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.theme.model.ThemeModel

class TransactionStyleMapper(private val theme: ThemeModel) {
    companion object {
        /**
         * Keys are lowercase and matched exactly, so a category like "Gas" misses. Several keys
         * share one resource, e.g. "gas", "gasstation" and "exxon" all map to categoryGas.
         */
        val categoryColors = mapOf(
            "miscellaneous" to ResourceIds.categoryMiscellaneous,
            "airlines" to ResourceIds.categoryAirlines,
            "auto" to ResourceIds.categoryAuto,
            "hotel" to ResourceIds.categoryHotel,
            "travel" to ResourceIds.categoryTravel,
            "tickets" to ResourceIds.categoryTickets,
            "utilities" to ResourceIds.categoryUtilities,
            "store" to ResourceIds.categoryStore,
            "gasstation" to ResourceIds.categoryGas,
            "gas" to ResourceIds.categoryGas,
            "pharmacy" to ResourceIds.categoryPharmacy,
            "restaurant" to ResourceIds.categoryRestaurant,
            "fastfood" to ResourceIds.categoryRestaurant,
            "generic" to ResourceIds.categoryMiscellaneous,
            "cardpayment" to ResourceIds.categoryCardPayment,
            "dollarbilloutbound" to ResourceIds.categoryDollarBill,
            "dollarbillinbound" to ResourceIds.categoryDollarBill,
            "default" to ResourceIds.categoryDefault,
            "cashbackreward" to ResourceIds.categoryCashbackReward,
            "vehicle" to ResourceIds.categoryAuto,
            "exxon" to ResourceIds.categoryGas,
            "bank" to ResourceIds.categoryBank
        )
    }

    /**
     * Known transaction types take precedence over the category. For example, an ACH_IN
     * transaction with category "restaurant" still gets typeAch. Transfer and fee share
     * categoryBank, and P2P and ecash share categoryDollarBill.
     */
    fun getTypeColorRes( transaction: AccountTransaction): Int {
        val category = transaction.category
        val type = transaction.type

        val colorRes = if (type == TransactionType.ACH_PULL.id || type == TransactionType.ACH_IN.id || type == TransactionType.ACH_OUT.id) {
            ResourceIds.typeAch
        } else if (type == TransactionType.TRANSFER.id) {
            ResourceIds.categoryBank
        } else if (type == TransactionType.FEE.id) {
            ResourceIds.categoryBank
        } else if (type == TransactionType.P2P.id || type == TransactionType.ECASH.id) {
            ResourceIds.categoryDollarBill
        } else if (type == TransactionType.PURSE_TRANSFER.id || type == TransactionType.INTEREST.id) {
            ResourceIds.typePurseTransfer
        } else if (type == TransactionType.MOBILE_CHECK.id) {
            ResourceIds.typeMobileCheck
        } else if (type == TransactionType.SCC_TRANSFER.id) {
            ResourceIds.typeSccTransfer
        } else if (type == TransactionType.DEBIT_TRANSFER_IN.id) {
            ResourceIds.typeDebitTransferIn
        } else {
            // A null or unlisted category falls back to categoryMiscellaneous, so this never
            // returns without a resource.
            categoryColors[category] ?: ResourceIds.categoryMiscellaneous
        }

        return colorRes
    }

    /**
     * Fallback chain: the style's colorHex, then the theme's textColor, otherwise it throws. For
     * example, a default-status transaction with isCredit null has a null colorHex and resolves to
     * textColor.
     */
    fun getBaseColorHex(transaction: AccountTransaction): String = createStyle(transaction).colorHex ?: theme.textColor ?: throw Exception("Unhandled theme exception")

    fun getBaseColor(transaction: AccountTransaction): Int {
        // themeColor is not open, so every status yields the theme's primaryColor here. parseColor
        // throws for a null or malformed hex.
        val hex = createStyle( transaction).themeColor
        return Color.parseColor(hex ?: throw Exception("Unhandled theme"))
    }

    /**
     * The status is compared case-sensitively against lowercase strings. A null, capitalised or
     * unknown status gets the default style.
     */
    fun createStyle(transaction: AccountTransaction): TransactionStyle = when(transaction.status) {
        "failed" -> TransactionStyle.FailedTransactionStyle(theme, transaction)
        "pending" -> TransactionStyle.PendingTransactionStyle(theme, transaction)
        "returned" -> TransactionStyle.ReturnedTransactionStyle(theme, transaction)
        "scheduled" -> TransactionStyle.ScheduledTransactionStyle(theme, transaction)
        "canceled" -> TransactionStyle.CanceledTransactionStyle(theme, transaction)
        "sent" -> TransactionStyle.SentTransactionStyle(theme, transaction)
        "canceling" -> TransactionStyle.CancelingTransactionStyle(theme, transaction)
        else -> TransactionStyle.DefaultTransactionStyle(theme, transaction)
    }

    fun getDescription( transaction: AccountTransaction): String? {
        val transactionTypesForDescription = listOf(
            TransactionType.ACH_PULL.id,
            TransactionType.ACH_OUT.id,
        )
        // Only ACH pull and out have their prefix removed. For example, "Transfer from Savings"
        // becomes "Savings". substringAfter returns the whole string when the delimiter is absent,
        // so both calls can run in sequence without harming descriptions that lack either prefix.
        return if (transactionTypesForDescription.contains(transaction.type)) {
            (transaction.description
                ?.substringAfter("Transfer from ")
                ?.substringAfter("Transfer to ")
                ?: transaction.name)
        } else {
            // A null description falls back to the transaction name, which may itself be null.
            transaction.description ?: transaction.name
        }
    }

    fun getTextColor( transaction: AccountTransaction): Int {
        // secondaryColor is the theme's textColor except for pending and scheduled transactions,
        // which use inactiveColor. A null value throws.
        val hex = createStyle( transaction).secondaryColor
        return Color.parseColor(hex ?: throw Exception("Unhandled theme"))
    }

    fun getTitle( transaction: AccountTransaction): String {
        val style = createStyle( transaction)
        // Precedence: fixed ACH pull or out labels first, then the style's title, then the type in
        // title case, then an empty string.
        val title = when {
            transaction.type == TransactionType.ACH_PULL.id ->
                "Bank transfer in"
            transaction.type == TransactionType.ACH_OUT.id ->
                "Bank transfer out"
            else -> style.title ?: transaction.type?.toTitleCase() ?: ""
        }

        // The suffix is added only for the "canceled" status. "canceling" maps to a different
        // subclass and gets no suffix.
        return if (style is TransactionStyle.CanceledTransactionStyle)
            "$title - canceled"
        else title
    }

    /**
     * The base constructor computes defaults from the theme and transaction. Each subclass
     * overrides only what its status changes, and createStyle chooses which subclass applies.
     */
    sealed class TransactionStyle(theme: ThemeModel, transaction: AccountTransaction) {
        open val title: String? = transaction.title
        /**
         * A null date is formatted as an empty string. A null result from formatting also becomes
         * empty.
         */
        open val description: String? = (transaction.date ?: "").formatIsoTimestamp() ?: ""
        /**
         * A null isCredit is treated as a credit when choosing the sign.
         */
        open val detailText: String = Money(transaction.amount).formatSigned(transaction.isCredit ?: true)

        val themeColor = theme.primaryColor
        open val secondaryColor = theme.textColor
        /**
         * Credits use creditColor and debits use textColor. An unknown direction leaves this null
         * so that getBaseColorHex falls back.
         */
        open val colorHex: String? = when (transaction.isCredit) {
            true -> theme.creditColor
            false -> theme.textColor
            null -> null
        }

        class PendingTransactionStyle(theme: ThemeModel, transaction: AccountTransaction) :
            TransactionStyle(theme, transaction) {

            override val secondaryColor = theme.inactiveColor
            override val title = transaction.type?.toTitleCase()
            /**
             * For a pending transaction the date is replaced by the status text in title case.
             */
            override val description = transaction.status.toString().toTitleCase()
            override val colorHex = theme.inactiveColor
        }

        class ScheduledTransactionStyle(theme: ThemeModel, transaction: AccountTransaction) :
            TransactionStyle(theme, transaction) {

            override val secondaryColor = theme.inactiveColor
            /**
             * Shows the status and the formatted date joined by " - ". orEmpty keeps a null
             * formatted date from printing as "null".
             */
            override val description =
                transaction.status.toString().toTitleCase() + " - " + (transaction.date ?: "").formatIsoTimestamp().orEmpty()
            override val colorHex = theme.inactiveColor
        }

        class CanceledTransactionStyle(theme: ThemeModel, transaction: AccountTransaction) :
            TransactionStyle(theme, transaction) {

            override val colorHex = theme.inactiveColor
            /**
             * Canceled, canceling, failed and returned styles build their amount text through
             * Money's two-argument constructor and toString rather than formatSigned.
             */
            override val detailText = Money(transaction.amount,
                transaction.isCredit ?: true).toString()

        }

        class CancelingTransactionStyle(theme: ThemeModel, transaction: AccountTransaction) :
            TransactionStyle(theme, transaction) {

            override val colorHex = theme.inactiveColor
            override val detailText = Money(transaction.amount,
                transaction.isCredit ?: true).toString()

        }

        class SentTransactionStyle(theme: ThemeModel, transaction: AccountTransaction) :
            TransactionStyle(theme, transaction) {

            override val title = transaction.type?.toTitleCase()
            /**
             * A sent transaction always shows this fixed text instead of its date.
             */
            override val description = "In Progress"
            override val colorHex = theme.inactiveColor
        }

        class FailedTransactionStyle(theme: ThemeModel, transaction: AccountTransaction) :
            TransactionStyle(theme, transaction) {

            override val description = transaction.status.toString().toTitleCase() + " - " +
                (transaction.date ?: "").formatIsoTimestamp().orEmpty()
            /**
             * Failed is the only style that uses the theme's errorColor. Its description follows
             * the same status-and-date pattern as scheduled.
             */
            override val colorHex = theme.errorColor
            override val detailText = Money(transaction.amount,
                transaction.isCredit ?: true).toString()

        }

        class ReturnedTransactionStyle(theme: ThemeModel, transaction: AccountTransaction) :
            TransactionStyle(theme, transaction) {

            /**
             * A returned transaction keeps the base title, description and secondary color, and
             * changes only its color and amount text.
             */
            override val colorHex = theme.inactiveColor
            override val detailText = Money(transaction.amount,
                transaction.isCredit ?: true).toString()
        }

        /**
         * Used for any status not matched in createStyle, and it keeps every base default.
         */
        class DefaultTransactionStyle(theme: ThemeModel, transaction: AccountTransaction) :
            TransactionStyle(theme, transaction)

       }
}
