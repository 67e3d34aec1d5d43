/*
 * ACH eligibility enum that Gson reads from the JSON strings "1" and "2" and that a Parcel carries
 * by constant name.
 */
package com.renmenia.commonapi.domain.model.ach

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
@Suppress("unused")
enum class EligibilityStatus : Parcelable {
    @SerializedName("1")
    Eligibile,

    @SerializedName("2")
    UnEligibile;

    override fun describeContents(): Int = 0

    /**
     * Writes only the constant name, which createFromParcel must find again through valueOf.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EligibilityStatus> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<EligibilityStatus> {
        override fun createFromParcel(parcel: Parcel): EligibilityStatus {
            // valueOf throws on a name matching no constant, and a null string fails the non-null
            // assertion.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EligibilityStatus?> {
            return arrayOfNulls(size)
        }
    }
}
