/*
 * Defines the base analytics report for the vault screen. The no-argument constructor fixes the
 * event name, and report hands the event to AnalyticsTracker. Only the name is kept when the event
 * is parceled.
 */
package com.aldania.vault.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/**
 *  Vault Event
 */
data class VaultEvent internal constructor(val named: Name) : Report(named, named), Parcelable {

    constructor() : this(Name("Vault"))

    override fun reset() {
    }

    override fun report(result: ReportResult?) {
        // No reset follows tracking, because reset is empty for this event.
        AnalyticsTracker.track(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(named, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VaultEvent> {
        override fun createFromParcel(parcel: Parcel): VaultEvent {
            // Rebuilds the event from the one Name parcelable that writeToParcel wrote. A missing
            // value throws through !!.
            return VaultEvent(parcel.readParcelable(VaultEvent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<VaultEvent?> {
            return arrayOfNulls(size)
        }
    }
}
