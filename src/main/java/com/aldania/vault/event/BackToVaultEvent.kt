/*
 * Defines the analytics report for going back to the vault list. The no-argument constructor fixes
 * the name, and report sends the event through AnalyticsTracker. Unlike most sibling events, it
 * does not override reset.
 */
package com.aldania.vault.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/**
 *  Back to Vaults Event
 */
data class BackToVaultEvent internal constructor(val named: Name) : Report(named, named), Parcelable {

    constructor() : this(Name("Vault_BackToVaults"))

    override fun report(result: ReportResult?) {
        // Tracks the event as is. The result argument is ignored, as in every event shown here.
        AnalyticsTracker.track(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(named, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BackToVaultEvent> {
        override fun createFromParcel(parcel: Parcel): BackToVaultEvent {
            // Recreates the event from the one Name parcelable that writeToParcel wrote. A null
            // read throws through !!.
            return BackToVaultEvent(parcel.readParcelable(BackToVaultEvent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<BackToVaultEvent?> {
            return arrayOfNulls(size)
        }
    }
}
