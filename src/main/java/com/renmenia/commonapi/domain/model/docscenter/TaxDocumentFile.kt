/*
 * Tax document entry with account identifier, year and title that can be passed through a Parcel.
 * With no SerializedName, Gson matches JSON keys to these exact lowercase property names, and
 * @Keep stops shrinking from renaming them.
 */
package com.renmenia.commonapi.domain.model.docscenter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TaxDocumentFile(
    var accountidentifier: String? = null,
    var year: String? = null,
    var title: String? = null,
) : Parcelable {
    /**
     * Joins the three fields with no separator, and a null field becomes the text "null": ("A1",
     * null, "W2") gives "A1nullW2".
     */
    fun abs(): String = accountidentifier + year + title

    /**
     * Reads the strings in the same order writeToParcel writes them; changing either order would
     * swap fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountidentifier)
        parcel.writeString(year)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaxDocumentFile> {
        override fun createFromParcel(parcel: Parcel): TaxDocumentFile {
            return TaxDocumentFile(parcel)
        }

        override fun newArray(size: Int): Array<TaxDocumentFile?> {
            return arrayOfNulls(size)
        }
    }

}
