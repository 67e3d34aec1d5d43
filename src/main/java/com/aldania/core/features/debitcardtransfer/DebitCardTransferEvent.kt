/*
 * Builds a parcelable analytics report for the debit card transfer flow. report() sends the event
 * to AnalyticsTracker and then clears its detail. Only the report name is written to a Parcel, so
 * an event restored from a Parcel starts from its name alone.
 */
package com.aldania.core.features.debitcardtransfer

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

data class DebitCardTransferEvent(val named: Report.Name) : Report(named, ArrayList(1)), Parcelable {
    constructor() : this(Report.Name("Debit_Card_Transfer"))

    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
        setDetail(null)
    }

    override fun reset() {
        setDetail(null)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(named, flags)
    }

    /**
     * Stores the detail under IftTypeKey using Kotlin's nullable toString, so a null detail is
     * stored as the text "null" rather than being removed.
     */
    fun setDetail(detail: String?) {
        set(Report.EventKey.IftTypeKey(), detail.toString())
    }

    class ParcelCreator : Parcelable.Creator<DebitCardTransferEvent> {
        override fun createFromParcel(`in`: Parcel) = DebitCardTransferEvent(
            `in`.readParcelable<Report.Name>(DebitCardTransferEvent::class.java.classLoader)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<DebitCardTransferEvent?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DebitCardTransferEvent> = ParcelCreator()
    }
}
