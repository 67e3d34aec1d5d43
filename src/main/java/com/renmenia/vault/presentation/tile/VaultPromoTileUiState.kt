/*
 * Carries the promo tile's display values as a Parcelable so they fit in a Bundle; both parcel
 * directions must keep one field order.
 */
package com.renmenia.vault.presentation.tile

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VaultPromoTileUiState(
    val apyPercentage: String,
    val earnedSavingLimit: String,
    val isSsnVerifyOverLimit: Boolean,
    val interestRate: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<VaultPromoTileUiState> {
        /**
         * Reads fields in the exact order writeToParcel wrote them; a null string fails the !!
         * with a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): VaultPromoTileUiState {
            return VaultPromoTileUiState(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VaultPromoTileUiState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(apyPercentage)
            writeString(earnedSavingLimit)
            // True is written as 1 and false as 0; createFromParcel reads any nonzero value as
            // true.
            writeInt((if (isSsnVerifyOverLimit) 1 else 0))
            writeString(interestRate)
        }
    }
}
