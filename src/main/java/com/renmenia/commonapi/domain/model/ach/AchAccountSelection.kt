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

    // Only a marker is written; the properties are not parcelled.
    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // The single int lets createFromParcel consume exactly what was written, keeping the
        // parcel position in step.
        out.writeInt(1)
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
            // Consumes the marker only. The restored object holds defaults: null token and
            // accounts, version 2.
            parcel.readInt()
            return AchAccountSelection()
        }

        override fun newArray(size: Int): Array<AchAccountSelection?> {
            return arrayOfNulls(size)
        }
    }


}
