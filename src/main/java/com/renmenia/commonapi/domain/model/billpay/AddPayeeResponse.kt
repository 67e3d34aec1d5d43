/*
 * Holds the payee identifier and status returned when a payee is added. Gson fills it from JSON,
 * and it is passed as a Parcelable. The writer and the nested creator must handle the two strings
 * in the same order, because a Parcel is read back strictly by position.
 */
package com.renmenia.commonapi.domain.model.billpay

import android.os.Parcelable.Creator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddPayeeResponse(
    @SerializedName("payeeidentifier")
    val payeeidentifier: String? = null,
    @SerializedName("payeestatus")
    val payeestatus: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(payeeidentifier)
        out.writeString(payeestatus)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object {

        @JvmField
        val CREATOR: Creator<AddPayeeResponse> = AddPayeeResponseCreator()

    }
    internal class AddPayeeResponseCreator: Creator<AddPayeeResponse> {
        /**
         * Reads identifier then status, matching the write order; a null written by writeString
         * comes back as null here.
         */
        override fun createFromParcel(parcel: Parcel): AddPayeeResponse? {
            return AddPayeeResponse(
                parcel.readString(),
                parcel.readString())
        }
        override fun newArray(size: Int): Array<AddPayeeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
