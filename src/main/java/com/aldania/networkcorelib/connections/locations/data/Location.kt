/*
 * Holds one location record and makes it Parcelable for Android. writeToParcel writes nine strings
 * and then one double, and Creator reads them back in that same order into the constructor.
 */
package com.aldania.networkcorelib.connections.locations.data

import android.os.Parcel
import android.os.Parcelable

data class Location(
    var type: String? = "",
    var name: String? = "",
    var address: String? = "",
    var city: String? = "",
    var state: String? = "",
    var zip: String? = "",
    var country: String? = "",
    var longitude: String? = "",
    var latitude: String? = "",
    var distance: Double = 0.0): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order must match the read order in createFromParcel exactly. Adding or reordering
     * a field without changing both shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(name)
        out.writeString(address)
        out.writeString(city)
        out.writeString(state)
        out.writeString(zip)
        out.writeString(country)
        out.writeString(longitude)
        out.writeString(latitude)
        out.writeDouble(distance)
    }

    class Creator : Parcelable.Creator<Location> {
        /**
         * readString may return null, which the nullable properties accept, so the empty-string
         * defaults do not apply to unparcelled objects.
         */
        override fun createFromParcel(parcel: Parcel): Location {
            return Location(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = Creator()
    }
}
