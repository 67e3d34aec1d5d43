/*
 * Gson model of the references returned after linking external bank accounts, one profile id and a
 * list of account ids, made Parcelable by hand with both fields written and read in one fixed
 * order.
 */
package com.renmenia.commonapi.domain.model.ach

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
@Suppress("unused")
data class LinkExternalBankAccountsResponse(
    @SerializedName("externalaccountprofilereferenceid") var externalaccountprofilereferenceid: String? = null,
    @SerializedName("externalbankaccountreferenceids") var externalbankaccountreferenceids: ArrayList<String>? = null
) : Parcelable {
    /**
     * Zero, because the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads these back in exactly this order, so both methods must change
     * together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(externalaccountprofilereferenceid)
        // A null list is written as a negative length and comes back as null.
        out.writeStringList(externalbankaccountreferenceids)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkExternalBankAccountsResponse> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<LinkExternalBankAccountsResponse> {
        override fun createFromParcel(parcel: Parcel): LinkExternalBankAccountsResponse {
            // Reads the string first and the list second, matching the write order and the
            // positional constructor arguments.
            return LinkExternalBankAccountsResponse(parcel.readString(), parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<LinkExternalBankAccountsResponse?> {
            return arrayOfNulls(size)
        }
    }

}
