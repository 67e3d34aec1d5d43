/*
 * Gateway response that lists tax document files and can be parceled. It writes a presence flag,
 * then a count, then each file using TaxDocumentFile's own parcel code.
 */
package com.aldania.networkcorelib.connections.account.data

import android.os.Parcel
import android.os.Parcelable

import com.aldania.networkcorelib.gateway.GatewayResponse

class TaxFormsResponse(val documentFiles: List<TaxDocumentFile>? = null) : GatewayResponse(), Parcelable {
    companion object CREATOR : Parcelable.Creator<TaxFormsResponse> {
        override fun createFromParcel(parcel: Parcel) : TaxFormsResponse =
            TaxFormsResponse(
                documentFiles = if (parcel.readInt() == 0) null else mutableListOf<TaxDocumentFile>().let{ list ->
                    repeat(parcel.readInt()) {
                        list.add(TaxDocumentFile.createFromParcel(parcel))
                    }
                    list
                }
            )

        override fun newArray(size: Int): Array<TaxFormsResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (documentFiles == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(documentFiles.size)
            documentFiles.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

}
