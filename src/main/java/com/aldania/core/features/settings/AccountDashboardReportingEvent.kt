/*
 * Analytics report for the account dashboard. It sends itself through AnalyticsTracker and then
 * resets, so one instance can be reported again and again. Only the name is parcelled and compared
 * in equals, so key values set on an instance do not survive a parcel round trip and do not affect
 * equality.
 */
package com.aldania.core.features.settings

import android.os.Parcel
import android.os.Parcelable

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class AccountDashboardReportingEvent(val named: Name = Name("Menu")) : Report(named),
    Parcelable {
    /**
     * Ignores the result argument. It sends the current key values, then resets the type key for
     * the next report.
     */
    override fun report(result: ReportResult?) {
        AnalyticsTracker.send(this)
        reset()
    }

    override fun reset() {
        super.reset()
        set(Report.EventKey.TypeKey(), "")
    }

    override fun toString(): String {
        return "AccountDashboardReportingEvent(named=$named)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountDashboardReportingEvent) return false

        if (named != other.named) return false

        return true
    }

    override fun hashCode(): Int = named.hashCode()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(named, flags)
    }

    /**
     * Rebuilds the event from the parcelled name alone. The !! throws if the parcel held null in
     * that slot.
     */
    companion object CREATOR : Parcelable.Creator<AccountDashboardReportingEvent> {
        override fun createFromParcel(parcel: Parcel): AccountDashboardReportingEvent {
            return AccountDashboardReportingEvent(
                parcel.readParcelable(AccountDashboardReportingEvent::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<AccountDashboardReportingEvent?> {
            return arrayOfNulls(size)
        }
    }
}
