/*
 * A vault tile event built directly on Report rather than TileReportingEvent, so it does not get
 * that class's position key default. report tracks the event and then runs the base reset.
 */
package com.aldania.core.features.dashboard.adapter.reportingevents

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class VaultTileReportingEvent() : Report(Report.Name("Vault_tile"), 1), Parcelable {
    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
        super.reset()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun reset() {
        super.reset()
    }

    /**
     * A single int is written so that createFromParcel has a matching value to read and discard.
     * The event is always rebuilt with its fixed name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VaultTileReportingEvent> {
            override fun createFromParcel(parcel: Parcel): VaultTileReportingEvent {
                parcel.readInt()
                return VaultTileReportingEvent(
                    )
            }

            override fun newArray(size: Int): Array<VaultTileReportingEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
