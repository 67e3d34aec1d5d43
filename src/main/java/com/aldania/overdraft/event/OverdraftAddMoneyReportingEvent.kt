/*
 * Analytics event that hands itself to AnalyticsTracker whenever it is reported, with no result or
 * extra fields attached. Equality, hashing and parceling all rest on the Report.Name alone, so two
 * instances with the same name are interchangeable. A parcel round trip rebuilds the event from
 * that name only.
 */
package com.aldania.overdraft.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

public class OverdraftAddMoneyReportingEvent(
    private val named: Report.Name = Report.Name("Overdraft_AddMoney")
) : Report(named), Parcelable {

    /**
     * The result argument is ignored; only the event itself is tracked.
     */
    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
    }

    /**
     * Equality compares just named, matching hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverdraftAddMoneyReportingEvent) return false

        if (named != other.named) return false

        return true
    }

    override fun hashCode(): Int {
        return named.hashCode()
    }

    override fun toString(): String {
        return "OverdraftAddMoneyReportingEvent(named=$named)"
    }

    override fun describeContents() = 0

    /**
     * Only the name is written; createFromParcel reads it back and fails with a
     * NullPointerException if the parcel holds no name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(named, flags)
    }

    public companion object CREATOR : Parcelable.Creator<OverdraftAddMoneyReportingEvent> {
        override fun createFromParcel(parcel: Parcel): OverdraftAddMoneyReportingEvent {
            return OverdraftAddMoneyReportingEvent(
                named = parcel.readParcelable(
                    OverdraftAddMoneyReportingEvent::class.java.classLoader
                )!!
            )
        }

        override fun newArray(size: Int): Array<OverdraftAddMoneyReportingEvent?> {
            return arrayOfNulls(size)
        }
    }
}
