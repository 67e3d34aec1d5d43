/*
 * Parcelable wrapper for one nullable reference id, with a Gson name mapping for JSON.
 * writeToParcel writes the single string and the creator reads it back in the same slot, so any
 * added field must be written and read in the same order.
 */
package com.renmenia.core.router

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ExternalAccountReference(
    @SerializedName("externalAccountReferenceId")
    val externalAccountReferenceId: String? = null
) : Parcelable {
    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ExternalAccountReference> = ExternalAccountReferenceCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(externalAccountReferenceId)
    }

    class ExternalAccountReferenceCreator : Parcelable.Creator<ExternalAccountReference> {
        override fun createFromParcel(parcel: Parcel): ExternalAccountReference =
            ExternalAccountReference(
                externalAccountReferenceId = parcel.readString()
            )

        /**
         * Returns an array of the given size filled with nulls.
         */
        override fun newArray(size: Int): Array<ExternalAccountReference?> = arrayOfNulls(size)
    }
}
