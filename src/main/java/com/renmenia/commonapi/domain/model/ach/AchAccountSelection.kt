package com.renmenia.commonapi.domain.model.ach

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// Object represting the account selection.
class AchAccountSelection : Parcelable {
    @SerializedName("publictoken")
    var publicToken: String? = null // Public token for the selection

    @SerializedName("selectedbankaccounts")
    var selectedBankAccounts: List<SelectedBankAccount>? =
        null // Accounts the user selected, with their details


    @SerializedName("version")
    var version: Int = 2

    // A marker is written, followed by the properties.
    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // createFromParcel reads the marker and properties in this same order, keeping the
        // parcel position in step.
        out.writeInt(1)
        out.writeString(publicToken)
        out.writeTypedList(selectedBankAccounts)
        out.writeInt(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    // The data representing a selected bank account.
    class SelectedBankAccount(
        // Id of the bank related to the account
        @SerializedName("institutionid")
        var institutionId: String? = null,
        // Name of the bank related to the account
        @SerializedName("institutionname")
        var institutionName: String? = null,
        // Id of the bank account to refernce later
        @SerializedName("externalbankaccountid")
        var externalBankAccountId: String? = null
    ) : Parcelable {
        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) {
            // createFromParcel reads three strings in this same order, so reordering these writes
            // swaps the fields on restore.
            out.writeString(institutionId)
            out.writeString(institutionName)
            out.writeString(externalBankAccountId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SelectedBankAccount> {
            override fun createFromParcel(parcel: Parcel): SelectedBankAccount {
                // Arguments follow the write order: institutionId, institutionName,
                // externalBankAccountId. Null strings round-trip as null.
                return SelectedBankAccount(parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<SelectedBankAccount?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AchAccountSelection> {
        override fun createFromParcel(parcel: Parcel): AchAccountSelection {
            // Consumes the marker, then restores token, accounts and version in write order.
            parcel.readInt()
            return AchAccountSelection().apply {
                publicToken = parcel.readString()
                selectedBankAccounts = parcel.createTypedArrayList(SelectedBankAccount.CREATOR)
                version = parcel.readInt()
            }
        }

        override fun newArray(size: Int): Array<AchAccountSelection?> {
            return arrayOfNulls(size)
        }
    }


}
