/*
 * Reports the tile named ActivateCard. report joins the stored position text with names looked up
 * for a shared tile index and position index, and saves the result as the type. It then marks the
 * event attempted, tracks it and resets. As a data class, two instances are equal when their names
 * are equal.
 */
package com.aldania.core.features.dashboard.adapter.reportingevents

import android.os.Parcel
import android.os.Parcelable
import checks.ArgumentChecker
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import positions.TilePositions

data class TrackingCardTileReportingEvent(override val named: Report.Name) : TileReportingEvent(named), Parcelable {
    constructor() : this(Report.Name("ActivateCard"))

    override fun report(result: ReportResult?) {
        // The text falls back to "Position_1" only when get returns null. After a reset the key
        // holds "Tile_1", so the text is "Tile_1_" followed by the two looked-up names, joined by
        // an underscore.
        var reportText = "${get(Report.EventKey.PositionKey()) ?: "Position_1"}_${ArgumentChecker.nameOf(
            _tileIndex
        )}_${TilePositions.nameOf(_positionIndex)}"
        set(Report.EventKey.TypeKey(), reportText)
        set(Report.EventKey.AttemptedKey(), true.toString())
        AnalyticsTracker.track(this)
        reset()
    }

    override fun reset() {
        super.reset()
        set(Report.EventKey.AttemptedKey(), false.toString())
        set(Report.EventKey.TypeKey(), "")
        set(Report.EventKey.PositionKey(), "Tile_1")
        _positionIndex = 1
        _tileIndex = 1
    }

    /**
     * Both indices live in the companion, so every instance shares them and they reset to 1
     * together.
     */
    companion object {
        var _positionIndex = 1
        var _tileIndex = 1

        @JvmField
        val CREATOR = object : Parcelable.Creator<TrackingCardTileReportingEvent> {
            override fun createFromParcel(parcel: Parcel): TrackingCardTileReportingEvent {
                return TrackingCardTileReportingEvent(
                    parcel.readParcelable(
                        TrackingCardTileReportingEvent::class.java.classLoader
                    )!!
                )
            }

            override fun newArray(size: Int): Array<TrackingCardTileReportingEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
