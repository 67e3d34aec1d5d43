/*
 * Holds an icon's name and two integer resource ids, one for the unselected state and one for the
 * selected state, and makes the model Parcelable so it can pass through a Parcel.
 */
package com.aldania.vault

import android.os.Parcel
import android.os.Parcelable

data class VaultIconModel(
    val iconName: String,
    val unSelectedResId: Int,
    val selectedResId: Int
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconName)
        parcel.writeInt(unSelectedResId)
        parcel.writeInt(selectedResId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VaultIconModel> {
        override fun createFromParcel(parcel: Parcel): VaultIconModel {
            // Reads the fields in the same order writeToParcel writes them. The !! makes a null
            // name throw instead of building a model.
            return VaultIconModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<VaultIconModel?> {
            return arrayOfNulls(size)
        }
    }
}
