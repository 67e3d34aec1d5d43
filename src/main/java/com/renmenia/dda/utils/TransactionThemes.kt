/*
 * Turns an account transaction into display values for a list row: title, display name, icon,
 * amount text and colors. getTheme picks a TransactionTheme subclass from the status string, and
 * each public helper builds a fresh theme for its call and reads its overridable getters. The base
 * theme computes its values once from the shared ThemeModel and the transaction, while status
 * subclasses override only the getters whose look differs. Icons are picked by transaction type
 * first and by category second.
 */
package com.renmenia.dda.utils

import android.graphics.Color
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.model.account.TransactionType
import com.renmenia.core.data.CurrencyUtils
import com.renmenia.core.data.Money
import com.renmenia.core.extentions.formatIsoTimestamp
import com.renmenia.core.extentions.toDisplayText
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.theme.model.ThemeModel

class TransactionThemes(private val theme: ThemeModel) {

    /**
     * Status is matched exactly and case-sensitively, so null or any unlisted status falls to
     * DefaultTheme; a new theme object is built on every call.
     */
    fun getTheme(transaction: AccountTransaction): TransactionTheme = when (transaction.status) {
        "pending" -> TransactionTheme.PendingTheme(theme, transaction)
        "sent" -> TransactionTheme.SentTheme(theme, transaction)
        "canceling" -> TransactionTheme.CancelingTheme(theme, transaction)
        "failed" -> TransactionTheme.FailedTheme(theme, transaction)
        "scheduled" -> TransactionTheme.ScheduledTheme(theme, transaction)
        "returned" -> TransactionTheme.ReturnedTheme(theme, transaction)
        "canceled" -> TransactionTheme.CanceledTheme(theme, transaction)
        else -> TransactionTheme.DefaultTheme(theme, transaction)
    }

    fun getTitle(transaction: AccountTransaction): String {
        val theme = getTheme(transaction)

        // Bank transfers in and out get fixed titles, and other types use the theme's type, then
        // the type id's display text, then an empty string; Pending, Scheduled and Sent return
        // that display text, the rest return transaction.type.
        val title = when (transaction.transactionType) {
            TransactionType.ACH_PULL.id -> "Bank transfer in"
            TransactionType.ACH_OUT.id -> "Bank transfer out"
            else -> theme.getType()
                ?: transaction.transactionType?.toDisplayText().orEmpty()
        }

        // Only a canceled status adds a suffix, e.g. an ACH_OUT with status "canceled" yields
        // "Bank transfer out - canceled".
        return when (theme) {
            is TransactionTheme.CanceledTheme -> "$title - canceled"
            else -> title
        }
    }

    /**
     * The base getter returns the accent color, and Pending and Scheduled return the neutral
     * color; a null color throws here, and Color.parseColor throws on a string it cannot parse.
     */
    fun getTextColor(transaction: AccountTransaction) = Color.parseColor(
        getTheme(transaction).getTextColor() ?: throw Exception("Unhandled theme")
    )

    /**
     * Unlike getTextColor, this reads the textColor field directly, so every status gives the same
     * theme text color.
     */
    fun getColor(transaction: AccountTransaction) = Color.parseColor(
        getTheme(transaction).textColor ?: throw Exception("Unhandled theme")
    )

    /**
     * Falls back to the outer ThemeModel's accent color when the theme gives none, as DefaultTheme
     * does when incoming is null; the string is returned unparsed.
     */
    fun getBackgroundColor(transaction: AccountTransaction): String =
        getTheme(transaction).getBackgroundColor()
            ?: theme.accentColor()
            ?: throw Exception("Unhandled theme exception")

    /**
     * Memo wins over name for every type; for bank transfers both prefixes are stripped in turn,
     * e.g. "Transfer to Savings" becomes "Savings".
     */
    fun getDisplayName(transaction: AccountTransaction) =
        if (transaction.transactionType == TransactionType.ACH_PULL.id || transaction.transactionType == TransactionType.ACH_OUT.id) {
            // Bank transfer memos carry a "Transfer from/to" prefix that is not part of the name
            transaction.memo?.removePrefix("Transfer from ")?.removePrefix("Transfer to ")
                ?: transaction.name
        } else {
            transaction.memo ?: transaction.name
        }

    fun getIconRes(transaction: AccountTransaction): Int {
        val category = transaction.category
        // Type ids are checked first, and only unlisted types use the category lookup, where a
        // null or unknown category, or one not in lowercase, gives the miscellaneous icon.
        return when (transaction.transactionType) {
            TransactionType.ACH_PULL.id,
            TransactionType.ACH_IN.id,
            TransactionType.ACH_OUT.id -> ResourceIds.icBankTransfer

            TransactionType.TRANSFER.id,
            TransactionType.FEE.id -> ResourceIds.icBank

            TransactionType.P2P.id,
            TransactionType.ECASH.id -> ResourceIds.icDollarBill

            TransactionType.PURSE_TRANSFER.id,
            TransactionType.INTEREST.id -> ResourceIds.icPurseTransfer

            TransactionType.MOBILE_CHECK.id -> ResourceIds.icMobileCheck

            TransactionType.SCC_TRANSFER.id -> ResourceIds.icSccTransfer

            TransactionType.DEBIT_TRANSFER_IN.id,
            TransactionType.DEBIT_TRANSFER_OUT.id -> ResourceIds.icDebitTransfer

            TransactionType.EGIFTPROMO.id,
            TransactionType.EGIFT.id,
            TransactionType.BIllPAY.id -> ResourceIds.icEGiftBillPay

            else -> categoryIcons[category] ?: ResourceIds.icMiscellaneous
        }
    }

    companion object {
        /**
         * Keys are lowercase category strings matched exactly, and several keys share an icon,
         * such as "gas", "gasstation" and "exxon".
         */
        val categoryIcons = mapOf(
                "miscellaneous" to ResourceIds.icMiscellaneous,
                "airlines" to ResourceIds.icAirlines,
                "auto" to ResourceIds.icAuto,
                "hotel" to ResourceIds.icHotel,
                "travel" to ResourceIds.icTravel,
                "tickets" to ResourceIds.icTickets,
                "utilities" to ResourceIds.icUtilities,
                "store" to ResourceIds.icStore,
                "gasstation" to ResourceIds.icGasStation,
                "gas" to ResourceIds.icGasStation,
                "pharmacy" to ResourceIds.icPharmacy,
                "restaurant" to ResourceIds.icRestaurant,
                "fastfood" to ResourceIds.icRestaurant,
                "generic" to ResourceIds.icMiscellaneous,
                "cardpayment" to ResourceIds.icCardPayment,
                "dollarbilloutbound" to ResourceIds.icDollarBill,
                "dollarbillinbound" to ResourceIds.icDollarBill,
                "default" to ResourceIds.icDefault,
                "cashbackreward" to ResourceIds.icCashbackReward,
                "vehicle" to ResourceIds.icAuto,
                "exxon" to ResourceIds.icGasStation,
                "bank" to ResourceIds.icBank
        )
    }

    sealed class TransactionTheme(theme: ThemeModel, transaction: AccountTransaction) {
        @JvmField
        val backgroundColor: String? = transaction.incoming?.let {
            if (it) theme.positiveColor() else theme.accentColor()
        }

        open fun getBackgroundColor() = backgroundColor

        @JvmField
        val textColor: String? = theme.textColor()

        open fun getTextColor() = accentColor

        @JvmField
        val accentColor: String? = theme.accentColor()

        @JvmField
        val type: String? = transaction.type

        open fun getType() = type

        /**
         * Holds the formatted timestamp, or an empty string when the timestamp is missing or
         * formatting yields null.
         */
        @JvmField
        val merchantName: String = (transaction.timestamp ?: "").formatIsoTimestamp().orEmpty()

        open fun getMerchantName() = merchantName

        /**
         * The incoming flag passed to the signed formatter defaults to true when unknown.
         */
        @JvmField
        val amountText: String =
            CurrencyUtils.formatSigned(Money(transaction.amount), transaction.incoming ?: true)

        open fun getAmountText() = amountText

        /**
         * Failed items use the failed color and show the status display text, " - ", then the
         * formatted timestamp as the secondary line.
         */
        class FailedTheme(theme: ThemeModel, transaction: AccountTransaction) :
            TransactionTheme(theme, transaction) {

            private val background = theme.failedColor()

            override fun getBackgroundColor() = background

            /**
             * Amount text comes from Money's toString with the incoming flag, not from the signed
             * formatter the base uses.
             */
            private val moneyText =
                Money(transaction.amount, transaction.incoming ?: true).toString()

            override fun getAmountText() = moneyText

            private val description =
                transaction.status.toString().toDisplayText()
                    .plus(" - ")
                    .plus((transaction.timestamp ?: "").formatIsoTimestamp().orEmpty())

            override fun getMerchantName() = description
        }

        class DefaultTheme(theme: ThemeModel, transaction: AccountTransaction) :
            TransactionTheme(theme, transaction)

        /**
         * Canceled, returned and canceling themes share one shape: a neutral background and
         * Money-based amount text.
         */
        class CanceledTheme(theme: ThemeModel, transaction: AccountTransaction) :
            TransactionTheme(theme, transaction) {

            private val background = theme.neutralColor()

            override fun getBackgroundColor() = background

            private val moneyText =
                Money(transaction.amount, transaction.incoming ?: true).toString()

            override fun getAmountText() = moneyText
        }

        class ReturnedTheme(theme: ThemeModel, transaction: AccountTransaction) :
            TransactionTheme(theme, transaction) {

            private val background = theme.neutralColor()

            override fun getBackgroundColor() = background

            private val moneyText =
                Money(transaction.amount, transaction.incoming ?: true).toString()

            override fun getAmountText() = moneyText
        }

        /**
         * Scheduled items use neutral text and background, the type id's display text as type, and
         * the status plus timestamp as the secondary line.
         */
        class ScheduledTheme(theme: ThemeModel, transaction: AccountTransaction) :
            TransactionTheme(theme, transaction) {

            private val neutralTextColor = theme.neutralColor()

            override fun getTextColor() = neutralTextColor

            private val background = theme.neutralColor()

            override fun getBackgroundColor() = background

            private val displayType = transaction.transactionType?.toDisplayText()

            override fun getType() = displayType

            private val description =
                transaction.status.toString().toDisplayText()
                    .plus(" - ")
                    .plus((transaction.timestamp ?: "").formatIsoTimestamp().orEmpty())

            override fun getMerchantName() = description
        }

        class CancelingTheme(theme: ThemeModel, transaction: AccountTransaction) :
            TransactionTheme(theme, transaction) {

            private val background = theme.neutralColor()

            override fun getBackgroundColor() = background

            private val moneyText =
                Money(transaction.amount, transaction.incoming ?: true).toString()

            override fun getAmountText() = moneyText
        }

        /**
         * Sent items keep the base amount and text color but show a fixed "In Progress" line and a
         * neutral background.
         */
        class SentTheme(theme: ThemeModel, transaction: AccountTransaction) :
            TransactionTheme(theme, transaction) {

            private val displayType = transaction.transactionType?.toDisplayText()

            override fun getType() = displayType

            private val description = "In Progress"

            override fun getMerchantName() = description

            private val background = theme.neutralColor()

            override fun getBackgroundColor() = background
        }

        /**
         * Pending items use neutral text and background and show only the status display text,
         * without a timestamp.
         */
        class PendingTheme(theme: ThemeModel, transaction: AccountTransaction) :
            TransactionTheme(theme, transaction) {

            private val neutralTextColor = theme.neutralColor()

            override fun getTextColor() = neutralTextColor

            private val displayType = transaction.transactionType?.toDisplayText()

            override fun getType() = displayType

            private val statusText = transaction.status.toString().toDisplayText()

            override fun getMerchantName() = statusText

            private val background = theme.neutralColor()

            override fun getBackgroundColor() = background
        }
    }
}
