/*
 * Analytics event for disputing a transaction that can also travel in a Parcel. It passes its name
 * to Report as both of its first two arguments. report ignores its result argument and hands the
 * event itself to AnalyticsTracker. The parcel carries only that name, which CREATOR reads back to
 * rebuild the event.
 */
package com.aldania.core.features.transactions.events

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

data class DisputeTransactionEvent(val named: Report.Name = Report.Name("Dispute_transaction")) : Report(named, named), Parcelable {

    override fun reset() {
    }

    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(named, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DisputeTransactionEvent> {
        override fun createFromParcel(parcel: Parcel): DisputeTransactionEvent {
            // The !! throws if the parcel held no name, so this read must stay in step with
            // writeParcelable in writeToParcel.
            return DisputeTransactionEvent(parcel.readParcelable<Report.Name>(DisputeTransactionEvent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<DisputeTransactionEvent?> {
            return arrayOfNulls(size)
        }
    }

}
