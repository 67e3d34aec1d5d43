/*
 * Reports bank account tile events. report stores the tile type for the shared position index and
 * marks the event attempted, then sends it to AnalyticsTracker and resets the keys for the next
 * event.
 */
package com.aldania.core.features.dashboard.adapter.reportingevents

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import tiles.DdaTileTypes

class DDATileReportingEvent(override val named: Report.Name = Report.Name("BankAccount")) : TileReportingEvent(named), Parcelable {


    override fun report(result: ReportResult?) {
        set(Report.EventKey.TypeKey(), DdaTileTypes.nameOf(_positionIndex))
        set(Report.EventKey.AttemptedKey(), true.toString())
        AnalyticsTracker.track(this)
        reset()
    }

    /**
     * super.reset sets the position to "Tile_1", and this reset then replaces it with
     * "Position_2".
     */
    override fun reset() {
        super.reset()
        set(Report.EventKey.AttemptedKey(), false.toString())
        set(Report.EventKey.TypeKey(), "")
        set(Report.EventKey.PositionKey(), "Position_2")
        _positionIndex = 1
    }

    companion object {
        /**
         * This index lives in the companion, so every instance shares it, and any reset sets it
         * back to 1 for all of them.
         */
        var _positionIndex = 1

        /**
         * Reads back the Report.Name written by the inherited writeToParcel; the !! throws if that
         * name is null.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<DDATileReportingEvent> {
            override fun createFromParcel(parcel: Parcel): DDATileReportingEvent {
                return DDATileReportingEvent(
                    parcel.readParcelable(
                        DDATileReportingEvent::class.java.classLoader
                    )!!
                )
            }

            override fun newArray(size: Int): Array<DDATileReportingEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
