/*
 * Defines a parcelable analytics report for a payment change, created with a fixed default name.
 * report stores an optional result, tracks the event through AnalyticsTracker, and then resets the
 * result to "unknown" and attempted to "false". Only the name is written to a Parcel.
 */
package com.aldania.billpay.event

import android.os.Parcel
import android.os.Parcelable

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class BillPaymentChangedReportingEvent : Report, Parcelable {
    val named: Report.Name

    constructor(named: Report.Name) : super(named, named) {
        this.named = named
    }

    constructor() : this(Report.Name("Payment_Change"))

    /**
     * report calls this after tracking, so the next report starts from "unknown" and "false".
     */
    override fun reset() {
        set(Report.EventKey.ResultsKey(), "unknown")
        set(Report.EventKey.AttemptedKey(), false.toString())
    }

    /**
     * A null result tracks the result already stored on the event.
     */
    override fun report(result: ReportResult?) {
        result?.let {
            set(Report.EventKey.ResultsKey(), result.value)
        }
        AnalyticsTracker.track(this)
        reset()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields set with set are not parceled; only the name survives a round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(named, flags)
    }

    companion object {

        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<BillPaymentChangedReportingEvent> {
        override fun createFromParcel(parcel: Parcel): BillPaymentChangedReportingEvent {
            // A null name read from the parcel throws NullPointerException through !!.
            return BillPaymentChangedReportingEvent(parcel.readParcelable<Report.Name>(
                BillPaymentChangedReportingEvent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<BillPaymentChangedReportingEvent?> {
            return arrayOfNulls(size)
        }
    }

}
