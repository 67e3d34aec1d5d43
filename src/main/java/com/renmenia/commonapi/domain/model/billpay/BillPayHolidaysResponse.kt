/*
 * Wraps the list of holiday entries from the holidays response. It parcels the list as a count
 * followed by each entry, and hands every entry to BillPayHolidayCalendar's own writeToParcel and
 * CREATOR, so both sides share one format.
 */
package com.renmenia.commonapi.domain.model.billpay

import android.os.Parcelable.Creator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BillPayHolidaysResponse(
    @SerializedName("holidayCalendar")
    var holidayCalendar: MutableList<BillPayHolidayCalendar> = mutableListOf()
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // The size goes first so the reader knows how many entries follow; an empty list
            // writes just 0.
            writeInt(holidayCalendar.size)
            holidayCalendar.forEach { it.writeToParcel(this, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Creator<BillPayHolidaysResponse> = BillPayHolidaysResponseCreator()

    }

    internal class BillPayHolidaysResponseCreator: Creator<BillPayHolidaysResponse> {
        override fun createFromParcel(parcel: Parcel): BillPayHolidaysResponse {
            return BillPayHolidaysResponse(parcel.run {
                // Reads the count written above, then exactly that many entries; reading more or
                // fewer would misalign anything parcelled after this object.
                val size = readInt()
                ArrayList<BillPayHolidayCalendar>(size).apply {
                    repeat(size) {
                        add(BillPayHolidayCalendar.CREATOR.createFromParcel(this@run))
                    }
                }
            })
        }
        override fun newArray(size: Int): Array<BillPayHolidaysResponse?> {
            return arrayOfNulls(size)
        }
    }
}
