/*
 * Holds one tax document's account identifier, year and title, and lets it travel inside an
 * Android Parcel as three nullable strings.
 */
package com.aldania.networkcorelib.connections.account.data

import android.os.Parcel
import android.os.Parcelable

data class TaxDocumentFile(
    var accountidentifier: String? = null,
    var year: String? = null,
    var title: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TaxDocumentFile> {
        /**
         * Reads the strings in the same order writeToParcel writes them, so adding or reordering a
         * field means changing both methods together.
         */
        override fun createFromParcel(parcel: Parcel) = TaxDocumentFile(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<TaxDocumentFile?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(accountidentifier)
        writeString(year)
        writeString(title)
    }
}
