/*
 * Defines the analytics report for adding a vault. The no-argument constructor fixes the event
 * name, and report hands the event to AnalyticsTracker. Only the name is written to a Parcel.
 */
package com.aldania.vault.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/**
 *  Vault Add Event
 */
data class AddVaultEvent internal constructor(val named: Name) : Report(named, named), Parcelable {

    constructor() : this(Name("Vault_Add"))

    override fun reset() {
    }

    override fun report(result: ReportResult?) {
        // Nothing is cleared after tracking, because reset is empty for this event.
        AnalyticsTracker.track(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(named, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddVaultEvent> {
        override fun createFromParcel(parcel: Parcel): AddVaultEvent {
            // Rebuilds the event from the single Name parcelable that writeToParcel wrote. A
            // missing value throws through !!.
            return AddVaultEvent(parcel.readParcelable(AddVaultEvent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<AddVaultEvent?> {
            return arrayOfNulls(size)
        }
    }
}
