/*
 * Reports the expanded balance-inquiry action with an outcome stored under ResultsKey. A non-null
 * result's value is copied into that key before tracking. reset runs after every track, so the key
 * never carries an old outcome into the next report.
 */
package com.aldania.core.features.rewards.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class RewardsWalletBalanceEvent(private val named: Report.Name = Report.Name("RewardsWallet_Expand_Balance_Inquiry")): Report(
    named, 1
), Parcelable {

    /**
     * Restores the placeholder "unknown". That is the value sent when report is called with a null
     * result after an earlier report.
     */
    override fun reset() {
        set(Report.EventKey.ResultsKey(), "unknown")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(named, flags)
    }

    override fun report(result: ReportResult?) {
        result?.apply {
            // Without the label, set would resolve against the ReportResult receiver of apply
            // rather than this event.
            this@RewardsWalletBalanceEvent.set(Report.EventKey.ResultsKey(), value)
        }
        AnalyticsTracker.track(this)
        reset()
    }

    class Creator : Parcelable.Creator<RewardsWalletBalanceEvent> {
        override fun createFromParcel(parcel: Parcel): RewardsWalletBalanceEvent {
            return RewardsWalletBalanceEvent(
                parcel.readParcelable<Report.Name>(RewardsWalletBalanceEvent::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<RewardsWalletBalanceEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardsWalletBalanceEvent> = Creator()
    }

}
