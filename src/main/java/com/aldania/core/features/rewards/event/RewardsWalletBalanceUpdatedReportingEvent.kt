/*
 * Reports "BalanceUpdated" by default, with TypeKey set to the string "2". The init block runs
 * reset, so every instance carries the key before its first report, whether it was constructed
 * directly or rebuilt from a parcel. report tracks the event without using the result and then
 * resets.
 */
package com.aldania.core.features.rewards.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class RewardsWalletBalanceUpdatedReportingEvent(private val named: Report.Name = Report.Name("BalanceUpdated")) : Report(
    named, 1
), Parcelable {
    init {
        reset()
    }

    /**
     * Writes "2" as a string; this value is reapplied after every report.
     */
    override fun reset() {
        set(Report.EventKey.TypeKey(), 2.toString())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcels the name only, because init rebuilds the TypeKey value on the receiving side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(named, flags)
    }

    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
        reset()
    }

    class Creator : Parcelable.Creator<RewardsWalletBalanceUpdatedReportingEvent> {
        /**
         * The non-null assertion throws when the parcel holds no name.
         */
        override fun createFromParcel(parcel: Parcel): RewardsWalletBalanceUpdatedReportingEvent {
            return RewardsWalletBalanceUpdatedReportingEvent(
                parcel.readParcelable<Report.Name>(RewardsWalletBalanceUpdatedReportingEvent::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<RewardsWalletBalanceUpdatedReportingEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardsWalletBalanceUpdatedReportingEvent> = Creator()
    }
}
