/*
 * Direct deposit analytics event whose Name is chosen by the caller. report may record a result
 * value, then tracks the event and clears it, so each report sends only what was set since the
 * last one. Only the Name survives parcelling, and equality and hash depend on it alone.
 */
package com.aldania.core.features.directdeposit.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class DirectDepositReportingEvent(val named: Report.Name) : Report(named), Parcelable {
    override fun report(result: ReportResult?) {
        // A null result skips the write to ResultsGenericKey instead of storing an empty value.
        if (result != null) {
            set(Report.EventKey.ResultsGenericKey(), result.value)
        }
        AnalyticsTracker.track(this)
        reset()
    }

    /**
     * Runs the base reset first, then blanks the result detail and the company, payroll and
     * distribution keys with empty strings.
     */
    override fun reset() {
        super.reset()
        setDetail(null)
        set(Report.EventKey.CompanyKey(), "")
        set(Report.EventKey.PayrollKey(), "")
        set(Report.EventKey.DistributionTypeKey(), "")
        set(Report.EventKey.DistributionAmountKey(), "")
    }
    override fun toString() =
    "DirectDepositReportingEvent(" + "named=$named)"

    /**
     * Null is stored as an empty string, so setDetail(null) and setDetail("") leave the same
     * ResultKey value.
     */
    fun setDetail(detail: String?) {
        if (detail != null) {
            set(Report.EventKey.ResultKey(), detail)
        }
        else {
            set(Report.EventKey.ResultKey(), "")
        }
    }
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(named, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DirectDepositReportingEvent) return false
        if (named != other.named) return false
        return true
    }

    override fun hashCode(): Int {
        return named.hashCode()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DirectDepositReportingEvent> {
            override fun createFromParcel(parcel: Parcel): DirectDepositReportingEvent {
                // The !! makes a parcel without a Name throw instead of building an unnamed event.
                return DirectDepositReportingEvent(parcel.readParcelable(DirectDepositReportingEvent::class.java.classLoader)!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<DirectDepositReportingEvent?>(size)
        }
    }
}
