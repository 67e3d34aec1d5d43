/*
 * Reports a registration event, named "Registration" unless another name is given, and uses
 * AttemptedKey as a true/false flag. report runs the AnalyticsTracker call first and sets the flag
 * to true afterwards, and reset sets it back to false.
 */
package com.aldania.core.features.auth.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

private const val EVENT_NAME = "Registration"

/**
 * As a data class with only named in its constructor, its equality and hashCode depend on the name
 * alone.
 */
data class RegistrationReportingEvent(
    val named: Report.Name = Report.Name(EVENT_NAME)
) : Report(named, 1), Parcelable {

    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
        set(key = Report.EventKey.AttemptedKey(), value = true.toString())
    }

    override fun describeContents() = 0

    override fun reset() {
        set(key = Report.EventKey.AttemptedKey(), value = false.toString())
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeParcelable(named, flag)
    }

    companion object CREATOR : Parcelable.Creator<RegistrationReportingEvent> {
        override fun createFromParcel(parcel: Parcel): RegistrationReportingEvent {
            val name = parcel.readParcelable<Report.Name>(RegistrationReportingEvent::class.java.classLoader)
            return RegistrationReportingEvent(named = name!!)
        }

        override fun newArray(size: Int): Array<RegistrationReportingEvent?> = arrayOfNulls(size)
    }
}
