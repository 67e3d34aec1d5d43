/*
 * Contact_us analytics report that can travel in a Parcel, but only the constant 1 is written, so
 * unparcelling always builds a fresh event without any value that was set. Each report call tracks
 * the event and then resets its type value to "unknown".
 */
package com.aldania.core.features.settings.help.event

import android.os.Parcel
import android.os.Parcelable
import util.LazyFactory
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class ContactUsReportingEvent : Report(Report.Name("Contact_us"), LazyFactory.create(1)), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun report(reportResult: ReportResult?) {
        AnalyticsTracker.trackReport(this)
        reset()
    }

    override fun reset() {
        setEventValue("unknown")
    }

    /**
     * A null state is stored as the string "null", because toString on a nullable String returns
     * that.
     */
    fun setEventValue(state: String?) {
        set(Report.EventKey.TypeKey(), state.toString())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactUsReportingEvent> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ContactUsReportingEvent> {
        override fun createFromParcel(parcel: Parcel): ContactUsReportingEvent {
            parcel.readInt()
            return ContactUsReportingEvent()
        }

        override fun newArray(size: Int): Array<ContactUsReportingEvent?> {
            return arrayOfNulls(size)
        }
    }
}
