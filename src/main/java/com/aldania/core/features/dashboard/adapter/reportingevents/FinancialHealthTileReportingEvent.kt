/*
 * Reports the financial health tile and stores an integer value under the type key. Each report is
 * tracked and then reset, which puts the type back to 4.
 */
package com.aldania.core.features.dashboard.adapter.reportingevents

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/**
 * @suppress
 */
class FinancialHealthTileReportingEvent(override val named: Report.Name = Report.Name("FinancialHealthTile")) : TileReportingEvent(named),
    Parcelable {
    /**
     * The integer is stored as its decimal string, so setValue(12) stores "12".
     */
    fun setValue(value: Int) {
        set(Report.EventKey.TypeKey(), value.toString())
    }

    /**
     * @suppress
     */
    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
        reset()
    }

    /**
     * super.reset() restores the base defaults, including the default tile position; the value is then set.
     */
    override fun reset() {
        super.reset()
        setValue(4)
    }

    /**
     * As the companion named CREATOR, this object is itself exposed as the static CREATOR field
     * that Parcelable requires. It rebuilds the event from the name written by the inherited
     * writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<FinancialHealthTileReportingEvent> {
        override fun createFromParcel(parcel: Parcel): FinancialHealthTileReportingEvent {
            return FinancialHealthTileReportingEvent(parcel.readParcelable<Report.Name>(FinancialHealthTileReportingEvent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<FinancialHealthTileReportingEvent?> {
            return arrayOfNulls(size)
        }
    }
}
