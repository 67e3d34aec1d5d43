/*
 * A help tile event with no behaviour of its own: report, reset and parceling all come from
 * TileReportingEvent, and only the default name is fixed here.
 */
package com.aldania.core.features.dashboard.adapter.reportingevents

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.Report

class HelpTileReportingEvent(override val named: Report.Name) : TileReportingEvent(named), Parcelable {
    /**
     * Supplies the name "Help_tile".
     */
    constructor() : this(Report.Name("Help_tile"))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HelpTileReportingEvent> {
            // Rebuilds the event from its name alone, so keys set before parceling are not
            // restored.
            override fun createFromParcel(parcel: Parcel): HelpTileReportingEvent {
                return HelpTileReportingEvent(
                    parcel.readParcelable(
                        HelpTileReportingEvent::class.java.classLoader
                    )!!
                )
            }

            override fun newArray(size: Int): Array<HelpTileReportingEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
