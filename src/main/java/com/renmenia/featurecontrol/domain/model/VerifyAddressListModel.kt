/*
 * Wraps a list of address models and parcels it as a count followed by each address's own fields.
 * CREATOR rebuilds the list from that layout in the same order.
 */
package com.renmenia.featurecontrol.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VerifyAddressListModel(
    val addressList: List<VerifyAddressModel> = emptyList()
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size comes first so that createFromParcel knows how many addresses to read. An empty
        // list writes only 0.
        out.writeInt(addressList.size)
        addressList.forEach {
            it.writeToParcel(out, flags)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyAddressListModel> = object : Parcelable.Creator<VerifyAddressListModel> {
            override fun createFromParcel(parcel: Parcel): VerifyAddressListModel {
                return VerifyAddressListModel(
                    addressList = List(parcel.readInt()) {
                        VerifyAddressModel.CREATOR.createFromParcel(parcel)
                    }
                )
            }
            override fun newArray(size: Int): Array<VerifyAddressListModel?> = arrayOfNulls(size)
        }
    }
}
