/*
 * A parcelable report that wraps a Report.Name and travels as the "reporting_event" argument.
 * report sends it to AnalyticsTracker and then resets it, ignoring the result passed in. Only the
 * name is written to the parcel, so values added with set are not carried across.
 */
package com.aldania.baseuilib.basecomponent.standardthemed

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

data class StandardThemedReportingEvent(val named: Report.Name): Report(named, 1), Parcelable {
    companion object CREATOR : Parcelable.Creator<StandardThemedReportingEvent> {
        override fun createFromParcel(parcel: Parcel): StandardThemedReportingEvent {
            return StandardThemedReportingEvent(Report.Name.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<StandardThemedReportingEvent?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The result is not passed on; the page fragment always passes SUCCESS anyway.
     */
    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
        reset()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        named.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
