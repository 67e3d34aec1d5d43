/*
 * Holds one selectable bank-transfer account for display and passes it between Android components
 * as a Parcelable. Two factories build items: a fixed DDA account, or one mapped from an ACH
 * BankAccount, whose institution name, masked last four digits and subtype become display text.
 * Both take the text color from the theme, with an empty fallback. writeToParcel and CREATOR must
 * agree field by field and in the same order.
 */
package com.renmenia.banktransfer.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.renmenia.commonapi.domain.model.ach.BankAccount
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.formatSubtype
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.theme.model.ThemeModel

data class BankTransferAccountItem(
        val id: String,
        val type: AccountType,
        @DrawableRes val icon: Int?,
        val name: String,
        val nameSuffix: String?,
        val subContent: String?,
        val nameTextColor: String,
        val isSelected: Boolean
) : Parcelable {

        /**
         * The write order is the parcel format, since CREATOR reads the same values back in
         * exactly this sequence; adding or reordering a field means changing both methods
         * together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                // The enum is stored by constant name and restored with valueOf, which throws for
                // a name the enum does not have.
                parcel.writeString(type.name)
                // A null icon is written as a single 0; otherwise a 1 marker precedes the value.
                if (icon == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(icon)
                }
                parcel.writeString(name)
                parcel.writeString(nameSuffix)
                parcel.writeString(subContent)
                parcel.writeString(nameTextColor)
                // The Boolean is stored as 1 or 0, and reading treats any non-zero value as true.
                parcel.writeInt(if (isSelected) 1 else 0)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<BankTransferAccountItem> = object : Parcelable.Creator<BankTransferAccountItem> {
                        override fun createFromParcel(parcel: Parcel): BankTransferAccountItem {
                                // The four non-null properties are read with !!, so a null in
                                // those positions fails with a NullPointerException; the icon's
                                // marker int decides whether a second int is read.
                                return BankTransferAccountItem(
                                        parcel.readString()!!,
                                        AccountType.valueOf(parcel.readString()!!),
                                        if (parcel.readInt() == 0) null else parcel.readInt(),
                                        parcel.readString()!!,
                                        parcel.readString(),
                                        parcel.readString(),
                                        parcel.readString()!!,
                                        parcel.readInt() != 0
                                )
                        }

                        override fun newArray(size: Int): Array<BankTransferAccountItem?> {
                                return arrayOfNulls(size)
                        }
                }

                fun createDefaultDda(
                        theme: ThemeModel,
                        isSelected: Boolean
                ) = BankTransferAccountItem(
                        id = "",
                        type = AccountType.DDA,
                        icon = ResourceIds.ddaAccountIcon,
                        name = AppConfig.baseUrl + " account",
                        nameSuffix = null,
                        subContent = null,
                        nameTextColor = theme.textColor() ?: "",
                        isSelected = isSelected
                )

                /**
                 * Missing reference id or institution name become empty strings, while a missing
                 * last-four or subtype leaves the suffix or sub-content null.
                 */
                fun fromAchAccount(
                        achAccount: BankAccount,
                        theme: ThemeModel,
                        isSelected: Boolean
                ): BankTransferAccountItem {
                        return BankTransferAccountItem(
                                id = achAccount.bankaccountreferenceid ?: "",
                                type = AccountType.ACH,
                                icon = ResourceIds.achAccountIcon,
                                // Keeps only the part before the first comma; without a comma the whole trimmed name stays.
                                name = achAccount.institutionname?.trim()?.let {
                                        try {
                                                // Without a comma, indexOf returns -1, so
                                                // subSequence throws and the catch keeps the name;
                                                // "First Bank , N.A." yields "First Bank " because
                                                // trimming happened before the split.
                                                it.subSequence(0, it.indexOf(",")).toString()
                                        } catch (_: Exception) {
                                                it
                                        }
                                } ?: "",
                                nameSuffix = achAccount.last4bankaccountnumber?.let {
                                        " *$it"
                                },
                                subContent = achAccount.bankaccountsubtype?.let {
                                        formatSubtype(it)
                                },
                                nameTextColor = theme.textColor() ?: "",
                                isSelected = isSelected
                        )
                }

        }

}
