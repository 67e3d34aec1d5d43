/*
 * Defines the analytics report for adding a vault goal. The no-argument constructor fixes the
 * event name, and report passes the event to AnalyticsTracker. Only the name survives parceling.
 */
package com.aldania.vault.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/**
 *  Add Vault Goal Event
 */
data class AddVaultGoalEvent internal constructor(val named: Name) : Report(named, named), Parcelable {

    /**
     * The public constructor is the usual entry point. The internal one exists for code in this
     * module, including createFromParcel.
     */
    constructor() : this(Name("Vault_Add_Goal"))

    override fun reset() {
    }

    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(named, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddVaultGoalEvent> {
        override fun createFromParcel(parcel: Parcel): AddVaultGoalEvent {
            // Reads back the one Name value that writeToParcel wrote. A null result throws through
            // !!.
            return AddVaultGoalEvent(parcel.readParcelable(AddVaultGoalEvent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<AddVaultGoalEvent?> {
            return arrayOfNulls(size)
        }
    }
}
