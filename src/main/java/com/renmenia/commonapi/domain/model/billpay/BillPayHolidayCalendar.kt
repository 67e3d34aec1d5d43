/*
 * Holds one named holiday date from the bill-pay holiday calendar, filled by Gson and parcelled as
 * two strings, date first and name second.
 */
package com.renmenia.commonapi.domain.model.billpay

import android.os.Parcelable.Creator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BillPayHolidayCalendar(

    @SerializedName("date")
    val date: String,
    @SerializedName("name")
    val name: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(date)
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Creator<BillPayHolidayCalendar> = BillPayHolidayCalendarCreator()

    }

    internal class BillPayHolidayCalendarCreator: Creator<BillPayHolidayCalendar> {
        override fun createFromParcel(parcel: Parcel): BillPayHolidayCalendar? {
            // Reading must follow the write order; the !! throws NullPointerException if the
            // parcel holds null for either string.
            return BillPayHolidayCalendar(
                parcel.readString()!!,
                parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<BillPayHolidayCalendar?> {
            return arrayOfNulls(size)
        }
    }
}
