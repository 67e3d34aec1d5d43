/*
 * Typed result of getECashPartners, holding a nullable partner list; each Partner is Parcelable,
 * writing and reading its four strings in a fixed order.
 */
package com.aldania.networkcorelib.connections.ecash.data

import android.os.Parcel
import android.os.Parcelable

import com.aldania.networkcorelib.gateway.GatewayResponse

class ECashPartnersResponse(var partners: List<Partner>? = null) : GatewayResponse() {

    class Partner(val partnerid: String?,
                  val partnername: String?,
                  val facefee: String?,
                  val logoid: String? = "") : Parcelable {

        /**
         * Reads fields in the same order writeToParcel writes them; reordering either side would
         * swap values between fields.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(partnerid)
            parcel.writeString(partnername)
            parcel.writeString(facefee)
            parcel.writeString(logoid)
        }

        /**
         * Returns 0 because no file descriptors are among the contents.
         */
        override fun describeContents() = 0

        /**
         * Android looks up the CREATOR name to rebuild a Partner from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<Partner> {
            override fun createFromParcel(parcel: Parcel) = Partner(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Partner>(size)
        }
    }
}
