/*
 * Base tile analytics event. report sends the event to AnalyticsTracker and then resets it. reset
 * restores the position key to "Tile_1", so each report uses that default unless a tile name is
 * set first.
 */
package com.aldania.core.features.dashboard.adapter.reportingevents

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

open class TileReportingEvent(open val named: Report.Name) : Report(
    named,
    1
), Parcelable {
    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this);
        reset();
    }

    override fun reset() {
        super.reset()
        set(Report.EventKey.PositionKey(), "Tile_1")
    }

    /**
     * The string template turns a null tileName into the text "null" instead of clearing the key.
     */
    fun setTileName(tileName: String?) {
        set(
            Report.EventKey.PositionKey(),
            "$tileName"
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the name is written, so key values set on the event are lost across parceling, and
     * CREATOR rebuilds the event from that name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(named, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TileReportingEvent> {
            override fun createFromParcel(parcel: Parcel): TileReportingEvent {
                return TileReportingEvent(
                    parcel.readParcelable(
                        TileReportingEvent::class.java.classLoader
                    )!!
                )
            }

            override fun newArray(size: Int): Array<TileReportingEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
