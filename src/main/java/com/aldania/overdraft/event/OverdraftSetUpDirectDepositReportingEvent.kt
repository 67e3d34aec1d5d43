/*
 * Analytics event that passes itself to AnalyticsTracker each time it is reported, ignoring any
 * result and never resetting state. Equality, hashing and parceling use only the Report.Name, so
 * events sharing a name compare equal and a parcel round trip restores just that name.
 */
package com.aldania.overdraft.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

public class OverdraftSetUpDirectDepositReportingEvent(
    private val named: Report.Name = Report.Name("Overdraft_SetupDD")
) : Report(named), Parcelable {

    override fun toString(): String {
        return "OverdraftSetUpDirectDepositReportingEvent(named=$named)"
    }

    override fun describeContents() = 0

    /**
     * Equality compares only named, consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverdraftSetUpDirectDepositReportingEvent) return false

        if (named != other.named) return false

        return true
    }

    override fun hashCode(): Int {
        return named.hashCode()
    }

    /**
     * The result argument is dropped; no result value is set before tracking.
     */
    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
    }

    /**
     * Only the name is parceled; createFromParcel throws through !! when the parcel yields no
     * name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(named, flags)
    }

    public companion object CREATOR : Parcelable.Creator<OverdraftSetUpDirectDepositReportingEvent> {
        override fun createFromParcel(parcel: Parcel): OverdraftSetUpDirectDepositReportingEvent {
            return OverdraftSetUpDirectDepositReportingEvent(
                named = parcel.readParcelable(
                    OverdraftSetUpDirectDepositReportingEvent::class.java.classLoader
                )!!
            )
        }

        override fun newArray(size: Int): Array<OverdraftSetUpDirectDepositReportingEvent?> {
            return arrayOfNulls(size)
        }
    }
}
