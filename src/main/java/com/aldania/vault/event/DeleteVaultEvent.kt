/*
 * Defines the analytics report for deleting a vault. It carries a results value that report clears
 * back to "unknown" after each send. Only the name is parceled, so any value set on the event is
 * lost across a Parcel.
 */
package com.aldania.vault.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/**
 *  Delete Vault event
 */
data class DeleteVaultEvent internal constructor(val named: Name) : Report(named, named), Parcelable {

    constructor() : this(Name("Vault_Delete"))

    /**
     * Stores "unknown" under the results key, which is the default state between reports.
     */
    override fun reset() {
        set(EventKey.ResultsKey(), "unknown")
    }

    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
        // Resetting after tracking means a later report that sets no result is sent as "unknown"
        // rather than repeating the previous outcome.
        reset()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(named, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeleteVaultEvent> {
        override fun createFromParcel(parcel: Parcel): DeleteVaultEvent {
            // Rebuilds the event from the name alone. The results value is not restored.
            return DeleteVaultEvent(parcel.readParcelable(DeleteVaultEvent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<DeleteVaultEvent?> {
            return arrayOfNulls(size)
        }
    }
}
