/*
 * A parcelable row for a frequency picker that pairs a frequency status with its title and a
 * selection flag. createFromParcel must read the fields in the same order that writeToParcel
 * writes them: frequency, title, then the flag.
 */
package com.renmenia.billpay.presentation.payment.model

import android.os.Parcel
import android.os.Parcelable
import com.renmenia.commonapi.domain.model.billpay.FrequencyTypeStatus

data class FrequencyItemModel(val frequency: FrequencyTypeStatus, val title: String, val isSelected: Boolean) : Parcelable {
    companion object CREATOR: Parcelable.Creator<FrequencyItemModel> {
        override fun createFromParcel(parcel: Parcel): FrequencyItemModel {
            return FrequencyItemModel(
                parcel.readParcelable(FrequencyItemModel::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FrequencyItemModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(frequency, flags)
        dest.writeString(title)
        dest.writeInt(if (isSelected) 1 else 0)
    }
}
