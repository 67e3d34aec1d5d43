/*
 * Reports a multi-factor step under a name the caller supplies and carries its outcome in
 * ResultsKey. The init block sets ResultsKey to "unknown", and report writes the result's value
 * over it only when a result is passed, then tracks the event and resets it. Because reset leaves
 * AttemptedKey alone, a value given to setAttempted stays on every later report.
 */
package com.aldania.core.features.auth.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

data class M2FAReportingEvent(
    val named: Report.Name
) : Report(named, 1), Parcelable {

    init {
        reset()
    }

    override fun report(result: ReportResult?) {
        result?.let {
            set(key = Report.EventKey.ResultsKey(), value = result.value)
        }

        AnalyticsTracker.track(this)
        reset()
    }

    override fun describeContents() = 0

    override fun reset() {
        set(Report.EventKey.ResultsKey(), "unknown")
    }

    fun setAttempted(attempted: Boolean) {
        set(key = Report.EventKey.AttemptedKey(), value = attempted.toString())
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        // Only the name is parceled, not the key values.
        out.writeParcelable(named, flag)
    }

    companion object CREATOR : Parcelable.Creator<M2FAReportingEvent> {
        override fun createFromParcel(parcel: Parcel): M2FAReportingEvent {
            val child = parcel.readParcelable<Report.Name>(M2FAReportingEvent::class.java.classLoader)
            return M2FAReportingEvent(named = child!!)
        }

        override fun newArray(size: Int): Array<M2FAReportingEvent?> = arrayOfNulls(size)
    }
}
