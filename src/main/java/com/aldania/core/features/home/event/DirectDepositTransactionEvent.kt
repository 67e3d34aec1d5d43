/*
 * Reports a direct deposit transaction analytics event and lets it pass between Android components
 * as a Parcelable. Only the name goes into the parcel, and createFromParcel rebuilds the event
 * through the primary constructor, so nothing else set on the event survives parcelling.
 */
package com.aldania.core.features.home.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/**
 * A Parcelable data class used to report the direct deposit transaction event
 * to the analytics system.
 */
data class DirectDepositTransactionEvent constructor(val named: Report.Name): Report(named, 1),
    Parcelable {
    /**
     * The no-argument constructor fixes the event name to "DirectDepositTransaction".
     */
    constructor() : this(Report.Name("DirectDepositTransaction"))

    /**
     * Hands this event to AnalyticsTracker.sendReport; the result argument is ignored.
     */
    override fun report(result: ReportResult?) {
        AnalyticsTracker.sendReport(this)
    }

    override fun toString(): String {
        return "DirectDepositTransactionEvent(named=$named)"
    }

    // Parcelable implementation
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(named, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DirectDepositTransactionEvent> {
        override fun createFromParcel(parcel: Parcel): DirectDepositTransactionEvent {
            // The non-null assertion throws if the parcel holds a null name.
            return DirectDepositTransactionEvent(parcel.readParcelable(DirectDepositTransactionEvent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<DirectDepositTransactionEvent?> {
            return arrayOfNulls(size)
        }
    }
}
