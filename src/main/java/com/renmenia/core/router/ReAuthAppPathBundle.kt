/*
 * Parcelable data holding a re-auth token, a migration flag and an optional ACH account id.
 * writeToParcel and the creator must keep the same order: string, int, string.
 */
package com.renmenia.core.router

import android.os.Parcel
import android.os.Parcelable

data class ReAuthAppPathBundle(
    val reAuthToken: String,
    val isMigration: Boolean,
    val achAccountId: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reAuthToken)
        // The Boolean is stored as 1 or 0; any non-zero value reads back as true.
        parcel.writeInt(if (isMigration) 1 else 0)
        parcel.writeString(achAccountId)
    }

    class ReAuthAppPathBundleCreator : Parcelable.Creator<ReAuthAppPathBundle> {
        override fun createFromParcel(parcel: Parcel) = ReAuthAppPathBundle(
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ReAuthAppPathBundle?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReAuthAppPathBundle> = ReAuthAppPathBundleCreator()
    }
}
