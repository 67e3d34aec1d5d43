/*
 * Builds a display-ready record from an AccountTransaction and moves it between Android components
 * as a Parcel. create copies ids, normalizes status and type strings, reformats the timestamp,
 * picks an icon colour resource through TransactionStyleMapper and wraps the amount in Money,
 * keeping the source transaction alongside. writeToParcel and Creator.createFromParcel must visit
 * the fields in the same order. Each nullable Int is written as a presence marker followed by its
 * value.
 */
package com.renmenia.scc.modal

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.core.data.Money
import com.renmenia.core.extentions.formatMediumDate
import com.renmenia.core.extentions.normalize
import com.renmenia.core.extentions.parseDate
import com.renmenia.scc.presentation.transactions.TransactionStyleMapper
import com.renmenia.theme.model.ThemeModel

@Keep
data class TransactionDetails(
    @SerializedName("transactionIdentifier")
    val transactionIdentifier: String?,
    @SerializedName("transactionDescription")
    val transactionDescription: String?,
    @SerializedName("transactionIcon")
    val transactionIcon: Int?,
    @SerializedName("transactionStatus")
    val transactionStatus: String?,
    @SerializedName("transactionType")
    val transactionType: String?,
    @SerializedName("transferType")
    val transferType: String?,
    @SerializedName("transactionDate")
    val transactionDate: String?,
    @SerializedName("transactionLocation")
    val transactionLocation: String?,
    @SerializedName("transactionAmount")
    val transactionAmount: Money?,
    @SerializedName("paymentFrom")
    val paymentFrom: String?,
    @SerializedName("paymentTo")
    val paymentTo: String?,
    @SerializedName("scheduledpaymentruleid")
    val scheduledpaymentruleid: Int?,
    @SerializedName("transaction")
    val transaction: AccountTransaction,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(transactionIdentifier)
        out.writeString(transactionDescription)
        // A marker of 0 means null and 1 means a value follows. For example, icon 7 is written as
        // 1 then 7, while null writes only 0.
        if (transactionIcon == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(transactionIcon)
        }
        out.writeString(transactionStatus)
        out.writeString(transactionType)
        out.writeString(transferType)
        out.writeString(transactionDate)
        out.writeString(transactionLocation)
        // writeParcelable records a null amount itself, so no extra marker is needed for this
        // nullable field.
        out.writeParcelable(transactionAmount, flags)
        out.writeString(paymentFrom)
        out.writeString(paymentTo)
        if (scheduledpaymentruleid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(scheduledpaymentruleid)
        }
        // Written last and read last; the reader asserts it with !!, so the constructor's non-null
        // type holds after unparcelling.
        out.writeParcelable(transaction, flags)
    }

    companion object {
        const val SCC_STATUS_SCHEDULED = "scheduled"

        @JvmField
        val CREATOR: Parcelable.Creator<TransactionDetails> = Creator()

        /** Builds the display details for an account transaction. */
        fun create(item: AccountTransaction, theme: ThemeModel): TransactionDetails {
            val transactionIdentifier: String? = item.transactionId
            // Falls back to the raw description when no display description is set. Both may be
            // null, giving a null description.
            val transactionDescription: String? = (item.displayDescription ?: item.description)
            // The result is a non-null Int here, so after create the icon is null only when a
            // parcel carried a 0 marker.
            val transactionIcon: Int = TransactionStyleMapper(theme = theme).getTypeColorRes(item)
            val transactionStatus: String? = item.status?.normalize()
            val transactionType: String? = item.type?.normalize()
            val transferType: String? = item.transferType?.normalize()
            // Expects a timestamp with milliseconds and a literal Z. If the date is missing or
            // parseDate returns null, the displayed date is null instead of failing.
            val transactionDate: String? = item.date
            ?.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true)?.let { date ->
                date.formatMediumDate()
            }
            val transactionLocation: String? = item.location
            val paymentFrom: String? = item.paymentFrom
            val paymentTo: String? = item.paymentTo
            val scheduledpaymentruleid: Int? = item.scheduledPaymentRuleId
            // A null isIncome falls back to true before it is passed to Money.
            val transactionAmount = Money(
                item.amount, item.isIncome ?: true
            )
            // The source transaction is kept whole beside the derived fields and is parcelled with
            // them.
            val transaction: AccountTransaction = item
            return TransactionDetails(
                transactionIdentifier = transactionIdentifier,
                transactionDescription = transactionDescription,
                transactionIcon = transactionIcon,
                transactionStatus = transactionStatus,
                transactionType = transactionType,
                transferType = transferType,
                transactionDate = transactionDate,
                transactionLocation = transactionLocation,
                transactionAmount = transactionAmount,
                paymentFrom = paymentFrom,
                paymentTo = paymentTo,
                scheduledpaymentruleid = scheduledpaymentruleid,
                transaction = transaction,
            )
        }
    }

    class Creator : Parcelable.Creator<TransactionDetails> {
        override fun createFromParcel(parcel: Parcel): TransactionDetails {
            return TransactionDetails(
                transactionIdentifier = parcel.readString(),
                transactionDescription = parcel.readString(),
                transactionIcon = with(parcel) { if (readInt() == 0) null else readInt() },
                transactionStatus = parcel.readString(),
                transactionType = parcel.readString(),
                transferType = parcel.readString(),
                transactionDate = parcel.readString(),
                transactionLocation = parcel.readString(),
                transactionAmount = parcel.readParcelable(TransactionDetails::class.java.classLoader),
                paymentFrom = parcel.readString(),
                paymentTo = parcel.readString(),
                scheduledpaymentruleid = with(parcel) { if (readInt() == 0) null else readInt() },
                transaction = parcel.readParcelable(TransactionDetails::class.java.classLoader)!!,
            )
        }

        /**
         * Returns an array of nulls sized for the platform's bulk reads.
         */
        override fun newArray(size: Int): Array<TransactionDetails?> {
            return arrayOfNulls(size)
        }
    }

}
