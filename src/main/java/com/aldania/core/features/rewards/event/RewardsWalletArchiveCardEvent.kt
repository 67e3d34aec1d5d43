/*
 * Reports the archive-card action together with a result value under ResultsKey. report copies the
 * result's value into that key when a result is given, tracks the event, and then resets the key
 * to "unknown". So after a report with value v, the next report with a null result sends "unknown"
 * instead of v.
 */
package com.aldania.core.features.rewards.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class RewardsWalletArchiveCardEvent(private val named: Report.Name = Report.Name("RewardsWallet_ArchiveCard")) : Report(
    named, 1
), Parcelable {
    override fun reset() {
        set(Report.EventKey.ResultsKey(), "unknown")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * ResultsKey is not parcelled, so an event rebuilt by the Creator has only its name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(named, flags)
    }

    override fun report(result: ReportResult?) {
        result?.apply {
            // The labelled this targets the event, because inside apply the receiver is the
            // ReportResult.
            this@RewardsWalletArchiveCardEvent.set(Report.EventKey.ResultsKey(), value)
        }
        AnalyticsTracker.track(this)
        reset()
    }

    class Creator : Parcelable.Creator<RewardsWalletArchiveCardEvent> {
        override fun createFromParcel(parcel: Parcel): RewardsWalletArchiveCardEvent {
            return RewardsWalletArchiveCardEvent(
                parcel.readParcelable<Report.Name>(RewardsWalletArchiveCardEvent::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<RewardsWalletArchiveCardEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardsWalletArchiveCardEvent> = Creator()
    }
}
