/*
 * Defines a parcelable analytics report for adding a biller, created with its own fixed default
 * name. report may first record a result, then sends the event to AnalyticsTracker. After sending,
 * it resets the event, so one instance can be reported again with the result back at "unknown" and
 * attempted at "false". Only the name decides equality and hashing, and only the name goes into a
 * Parcel.
 */
package com.aldania.billpay.event

import android.os.Parcel
import android.os.Parcelable

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class BillPayAddNoneGlobalBillerReportingEvent : Report, Parcelable {
    val named: Report.Name

    constructor(named: Report.Name) : super(named, named) {
        this.named = named
    }

    constructor() : this(Report.Name("NonFiservBiller_Add"))

    /**
     * report calls this after each tracking call, so no result outlives the report that sent it.
     */
    override fun reset() {
        set(Report.EventKey.ResultsKey(), "unknown")
        set(Report.EventKey.AttemptedKey(), false.toString())
    }

    /**
     * A null result leaves the stored result unchanged, so the tracked value is whatever was set
     * before; after a prior report, that is "unknown".
     */
    override fun report(result: ReportResult?) {
        result?.let {
            set(Report.EventKey.ResultsKey(), result.value)
        }
        AnalyticsTracker.track(this)
        reset()
    }

    override fun toString(): String {
        return "BillPayAddNoneGlobalBillerReportingEvent(named=$named)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillPayAddNoneGlobalBillerReportingEvent) return false

        if (named != other.named) return false

        return true
    }

    override fun hashCode(): Int {
        return named.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Data stored with set is dropped here; a parceled copy keeps only its name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(named, flags)
    }

    companion object {

        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<BillPayAddNoneGlobalBillerReportingEvent> {
        override fun createFromParcel(parcel: Parcel): BillPayAddNoneGlobalBillerReportingEvent {
            // A parcel without a name makes !! throw NullPointerException instead of building an
            // unnamed event.
            return BillPayAddNoneGlobalBillerReportingEvent(parcel.readParcelable<Report.Name>(
                BillPayAddNoneGlobalBillerReportingEvent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<BillPayAddNoneGlobalBillerReportingEvent?> {
            return arrayOfNulls(size)
        }
    }

}
