/*
 * Analytics event named "Tax_info" that stores one tax info value under the type key. reset() and
 * report() both store null, which toString turns into the text "null". report() tracks before
 * clearing, so the sent event keeps the value. The parcel form is a single int, and the creator
 * returns a new event.
 */
package com.aldania.core.features.moneymovement.reportingevents

import android.os.Parcel
import android.os.Parcelable
import util.LazyFactory
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class TaxInfoReportingEvent : Report(Report.Name("Tax_info"), LazyFactory.create(1)), Parcelable {
    fun setTaxInfo(taxInfo: String?) {
        set(Report.EventKey.TypeKey(), taxInfo.toString())
    }

    override fun reset() {
        setTaxInfo(null)
    }

    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
        setTaxInfo(null)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class TaxInfoReportingEventCreator : Parcelable.Creator<TaxInfoReportingEvent?> {
        /**
         * Reads the one int written by writeToParcel so the parcel position stays in step.
         */
        override fun createFromParcel(parcel: Parcel): TaxInfoReportingEvent? {
            parcel.readInt()
            return TaxInfoReportingEvent()
        }

        override fun newArray(size: Int): Array<TaxInfoReportingEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = TaxInfoReportingEventCreator()
    }
}
