/*
 * Holds a vault's rate, limit, FDIC publication and SSN attempt figures, and makes them Parcelable
 * by hand so they can be passed in a Bundle. writeToParcel writes the nine fields in declaration
 * order, and CREATOR reads them back by position in that same order, so the two lists must always
 * change together.
 */
package com.aldania.vault.model

import android.os.Parcel
import android.os.Parcelable

data class VaultSummary(
    val apyPercent: String,
    val apyStartDate: String,
    val maxVaultLimit: Int,
    val maxInterestLimit: String,
    val fdicPublishDate: String,
    val fdicPublishBalance: String,
    val ssnvalidationattempt: Int,
    val ssnmaximumattemptthreshold: Int,
    val interestrate: String,
) : Parcelable {

    /**
     * The write order here is the format: a field added, removed or reordered without the same
     * change in createFromParcel shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apyPercent)
        parcel.writeString(apyStartDate)
        parcel.writeInt(maxVaultLimit)
        parcel.writeString(maxInterestLimit)
        parcel.writeString(fdicPublishDate)
        parcel.writeString(fdicPublishBalance)
        parcel.writeInt(ssnvalidationattempt)
        parcel.writeInt(ssnmaximumattemptthreshold)
        parcel.writeString(interestrate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        // Parcelable 序列化（继承 Parcelable 需要定义 CREATOR 字段，同样不要重命名 CREATOR 字段）
        @JvmField
        val CREATOR = object : Parcelable.Creator<VaultSummary> {
            override fun createFromParcel(parcel: Parcel): VaultSummary {
                // Reads mirror writeToParcel one for one; each readString is asserted non-null
                // with !!, matching the non-null String properties written above.
                return VaultSummary(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<VaultSummary?> {
                return arrayOfNulls(size)
            }
        }
    }
}
