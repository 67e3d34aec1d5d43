/*
 * Carries one account transaction as display-ready fields and passes it between Android components
 * as a Parcelable. fromAccountItem builds it from an AccountTransaction, normalizing the status
 * and type, formatting the date and picking an icon through the theme. writeToParcel and
 * TransactionDetailsCreator.createFromParcel must handle the fields in the same order, and the
 * icon goes over as a presence flag plus its value.
 */
package com.renmenia.dda.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.core.data.Money
import com.renmenia.core.extentions.formatMediumDate
import com.renmenia.core.extentions.normalize
import com.renmenia.core.extentions.parseDate
import com.renmenia.dda.utils.TransactionThemes
import com.renmenia.theme.model.ThemeModel

@Keep
data class TransactionDetails(
    val transactionIdentifier: String?,
    val transactionDescription: String?,

    val transactionIcon: Int?,
    val transactionStatus: String?,
    val transactionType: String?,
    val transactionDate: String?,
    val transactionLocation: String?,
    val transactionAmount: Money?,
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionDetails> = TransactionDetailsCreator()

        fun fromAccountItem(item: AccountTransaction, theme: ThemeModel): TransactionDetails {
            // Description falls back to the name; the date is parsed with the pattern below and
            // reformatted as a medium date, and stays null if it is missing or if parsing yields
            // null.
            return TransactionDetails(
                item.identifier,
                item.description ?: item.name,

                TransactionThemes(theme).getIconRes(item),

                item.status?.normalize(),
                item.type?.normalize(),
                item.date
                    ?.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true)
                    ?.formatMediumDate(),

                item.location,
                // Amounts without a credit flag are treated as credits
                Money(item.amount, item.isCredit ?: true),
            )
        }
    }

    // Parcelable implementation
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the wire format: createFromParcel reads the same sequence, so adding
     * or reordering a field needs the same change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(transactionIdentifier)
            writeString(transactionDescription)

            // Presence marker followed by the value
            if (transactionIcon == null) {
                // 0 marks a missing icon, and no value follows it.
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(transactionIcon)
            }

            writeString(transactionStatus)
            writeString(transactionType)
            writeString(transactionDate)
            writeString(transactionLocation)
            writeParcelable(transactionAmount, flags)
        }
    }

    class TransactionDetailsCreator : Parcelable.Creator<TransactionDetails> {
        override fun createFromParcel(source: Parcel): TransactionDetails {
            return source.run {
                // Mirrors writeToParcel: an icon written as 1 then 42 reads back as 42, while a
                // lone 0 gives null without reading a further int.
                TransactionDetails(
                    readString(),
                    readString(),

                    if (readInt() == 0) null else readInt(),

                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readParcelable(TransactionDetails::class.java.classLoader)
                )
            }
        }

        override fun newArray(size: Int): Array<out TransactionDetails?> {
            return arrayOfNulls(size)
        }

    }
}
