/*
 * Carries the total saving text into a fragment's arguments as a single Parcel string. The creator
 * rebuilds the object from exactly what writeToParcel wrote, so both sides must keep the same
 * order.
 */
package com.renmenia.vault.presentation.tile

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VaultActiveTileUiState(
     val totalSaving: String
): Parcelable {
    companion object {
       @JvmField
        val CREATOR = object : Parcelable.Creator<VaultActiveTileUiState> {

            override fun createFromParcel(
                source: Parcel
            ) = VaultActiveTileUiState(totalSaving = source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<VaultActiveTileUiState?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(totalSaving)
    }

}
