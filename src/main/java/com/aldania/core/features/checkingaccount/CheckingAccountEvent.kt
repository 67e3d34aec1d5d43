/*
 * Builds an analytics report identified by a Name that sends itself through AnalyticsTracker and
 * then restores default field values. Equality, hashing and parcelling use only the event name, so
 * values stored through set are neither compared nor carried across a Parcel.
 */
package com.aldania.core.features.checkingaccount

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class CheckingAccountEvent(val eventName: Name) : Report(eventName), Parcelable {
    constructor() : this(Name("DDA_hub"))

    /**
     * The result argument is ignored; reset runs after sending so values set for this report do
     * not carry into the next one.
     */
    override fun report(result: ReportResult?) {
        AnalyticsTracker.report(this)
        reset()
    }

    override fun reset() {
        set(EventKey.ResultsBalanceKey(), "unknown")
        set(EventKey.ResultsTransactionKey(), "unknown")
        set(EventKey.MoreKey(), "")
    }

    override fun toString(): String {
        return "CheckingAccountEvent(named=$eventName)"
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckingAccountEvent) return false
        if (eventName != other.eventName) return false

        return true
    }

    override fun hashCode(): Int {
        return eventName.hashCode()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(eventName, flags)
    }

    class ParcelCreator : Parcelable.Creator<CheckingAccountEvent> {
        /**
         * The !! throws if the parcel holds no Name; values written with set are not restored
         * here.
         */
        override fun createFromParcel(parcel: Parcel): CheckingAccountEvent = CheckingAccountEvent(parcel.readParcelable<Name>(CheckingAccountEvent::class.java.classLoader)!!)
        override fun newArray(size: Int): Array<CheckingAccountEvent?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckingAccountEvent> = ParcelCreator()
    }

}
