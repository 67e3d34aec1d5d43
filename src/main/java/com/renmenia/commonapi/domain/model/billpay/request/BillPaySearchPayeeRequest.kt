/*
 * Holds the payee name for a search, which is sent as JSON under the name key and passed through a
 * Parcel as that single string.
 */
package com.renmenia.commonapi.domain.model.billpay.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BillPaySearchPayeeRequest(@SerializedName("name")private var name: String): Parcelable{

    /**
     * Reads back the one string that writeToParcel writes, and a null string here throws because
     * name is non-null.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BillPaySearchPayeeRequest> {
        override fun createFromParcel(parcel: Parcel): BillPaySearchPayeeRequest = BillPaySearchPayeeRequest(parcel)
        override fun newArray(size: Int): Array<BillPaySearchPayeeRequest?> = arrayOfNulls(size)
    }
}
