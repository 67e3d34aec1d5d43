/*
 * Holds a holiday's date string and name, mapped by Gson and passed through Android Parcels.
 * Equality and hashing use both fields. The parcel writes the date and then the name, and
 * HolidayCreator reads them back in that same order.
 */
package com.renmenia.commonui.components.calendar

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Holiday: Parcelable {
    @SerializedName("date")
    val date: String
    @SerializedName("name")
    private val name: String

    constructor(date: String, name: String) {
        this.date = date
        this.name = name
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Holiday) {
            return false
        }
        if (date != other.date) {
            return false
        }
        if (name != other.name) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Mixes both fields as date times 31 plus name, in line with equals, so equal holidays
        // hash alike.
        return date.hashCode() * 31 + name.hashCode()
    }

    override fun toString(): String {
        return "HolidayCalendar(date=$date, name=$name)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeString(name)
    }

    class HolidayCreator : Parcelable.Creator<Holiday> {
        /**
         * The reads must follow the write order. The non-null assertions throw if the parcel has a
         * null string in either slot.
         */
        override fun createFromParcel(`in`: Parcel): Holiday {
            return Holiday(
                `in`.readString()!!,
                `in`.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Holiday?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Holiday> = HolidayCreator()
    }
}
