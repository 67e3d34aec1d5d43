/*
 * Analytics event for the secured card hub that sends itself to AnalyticsTracker on report. It
 * then resets the schedule and transaction results to unknown and the summary to empty, and only
 * its name is parceled.
 */
package com.aldania.securedcard.events

import android.os.Parcel
import android.os.Parcelable

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

data class SccHubEvent(
    val named: Report.Name = Report.Name("SCC_hub")
) : Report(named), Parcelable {

    override fun report(reportResult: ReportResult?) {
        AnalyticsTracker.track(this)
        reset()
    }

    override fun reset() {
        set(EventKey.ResultsScheduleKey(), "unknown")
        set(EventKey.ResultsTransactionKey(), "unknown")
        setSummary("")
    }

    /**
     * Stores text under MoreKey only until the next report, because the reset after it clears the
     * value again.
     */
    fun setSummary(more: String) {
        set(EventKey.MoreKey(), more)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(named, flags)
    }

    companion object CREATOR : Parcelable.Creator<SccHubEvent> {
        override fun createFromParcel(parcel: Parcel): SccHubEvent {
            // Fails on !! if the parcel holds no name.
            return SccHubEvent(parcel.readParcelable(SccHubEvent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<SccHubEvent?> {
            return arrayOfNulls(size)
        }
    }

}
