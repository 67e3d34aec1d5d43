/*
 * Analytics event for the direct deposit landing screen. It sends itself to AnalyticsTracker and
 * then sets its three copy and switch keys back to the string "null". Only its Report.Name is
 * carried through a Parcel.
 */
package com.aldania.core.features.directdeposit.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class DirectDepositLandingReportingEvent(val named: Report.Name = Report.Name("DirectDeposit")) : Report(named), Parcelable {
    /**
     * The result is ignored. The event is tracked before reset runs, so the values sent are the
     * ones set before this call.
     */
    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
        reset()
    }

    override fun reset() {
        set(Report.EventKey.UpdateDepositSwitchKey(), "null")
        set(Report.EventKey.CopyBankAccountNumberKey(), "null")
        set(Report.EventKey.CopyBankRoutingNumberKey(), "null")
    }
    override fun toString() =
    "DirectDepositLandingReportingEvent(" + "named=$named)"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(named, flags)
    }

    /**
     * Two events are equal when their Names are equal; key values set on them play no part, which
     * matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DirectDepositLandingReportingEvent) return false
        if (named != other.named) return false
        return true
    }

    override fun hashCode(): Int {
        return named.hashCode()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DirectDepositLandingReportingEvent> {
            override fun createFromParcel(parcel: Parcel): DirectDepositLandingReportingEvent {
                // Rebuilds the event from the Name that writeToParcel wrote; a null there makes
                // the !! throw.
                return DirectDepositLandingReportingEvent(parcel.readParcelable<Report.Name>(DirectDepositLandingReportingEvent::class.java.classLoader)!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<DirectDepositLandingReportingEvent?>(size)
        }
    }
}
