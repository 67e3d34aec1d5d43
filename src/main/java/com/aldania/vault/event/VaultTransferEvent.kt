/*
 * Defines the analytics report for a vault transfer. The event carries a results value, and report
 * puts it back to "unknown" after every send. Only the name is parceled, so values set on the
 * event do not survive a Parcel round trip.
 */
package com.aldania.vault.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/**
 *  Vault transfer event
 */
data class VaultTransferEvent internal constructor(val named: Name) : Report(named, named), Parcelable {

    constructor() : this(Name("Vault_Transfer"))

    /**
     * Sets the results key to "unknown", the default until a caller stores a real outcome.
     */
    override fun reset() {
        set(EventKey.ResultsKey(), "unknown")
    }

    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
        // Resetting after tracking means a transfer reported without a new result shows "unknown"
        // instead of the last transfer's outcome.
        reset()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(named, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VaultTransferEvent> {
        override fun createFromParcel(parcel: Parcel): VaultTransferEvent {
            // Recreates the event from the name alone, reading the single parcelable that
            // writeToParcel wrote. A null value throws.
            return VaultTransferEvent(parcel.readParcelable(VaultTransferEvent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<VaultTransferEvent?> {
            return arrayOfNulls(size)
        }
    }
}
