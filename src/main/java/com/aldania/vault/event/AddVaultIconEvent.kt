/*
 * Defines the analytics report for adding a vault icon. The no-argument constructor sets the event
 * name, and report forwards the event to AnalyticsTracker. Only the name is written when parceled.
 */
package com.aldania.vault.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/**
 *  Add Vault Icon Event
 */
data class AddVaultIconEvent internal constructor(val named: Name) : Report(named, named), Parcelable {

    constructor() : this(Name("Vault_Add_Icon"))

    override fun reset() {
    }

    /**
     * No state is reset after tracking, because reset is empty, so repeated calls send the same
     * event object unchanged.
     */
    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(named, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddVaultIconEvent> {
        override fun createFromParcel(parcel: Parcel): AddVaultIconEvent {
            // Restores the event from the single Name parcelable. The read must match the one
            // writeParcelable call, and a null value throws.
            return AddVaultIconEvent(parcel.readParcelable(AddVaultIconEvent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<AddVaultIconEvent?> {
            return arrayOfNulls(size)
        }
    }
}
