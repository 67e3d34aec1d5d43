/*
 * Analytics event for when balance refreshes are not allowed. It carries the type key set to "2",
 * first at construction and again after each report, so a tracked event leaves the object ready
 * for the next send. Only the name crosses a parcel, and init sets the type again on the rebuilt
 * object.
 */
package com.aldania.core.features.rewards.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class RewardsWalletNoBalanceRefreshesAllowedReportingEvent(val named: Report.Name = Report.Name("NoBalanceRefreshesAllowed")) : Report(named), Parcelable {

    init {
        // Sets the type before any report, so even the first track call carries it.
        reset()
    }

    override fun report(results: ReportResult?) {
        AnalyticsTracker.track(this)
        // Restores the type after tracking, in case it was changed between sends.
        reset()
    }

    override fun reset() {
        set(EventKey.TypeKey(), 2.toString())
    }

    object ParcelCreator : Parcelable.Creator<RewardsWalletNoBalanceRefreshesAllowedReportingEvent> {
        override fun createFromParcel(parcel: Parcel): RewardsWalletNoBalanceRefreshesAllowedReportingEvent {
            return RewardsWalletNoBalanceRefreshesAllowedReportingEvent(parcel.readParcelable(RewardsWalletNoBalanceRefreshesAllowedReportingEvent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<RewardsWalletNoBalanceRefreshesAllowedReportingEvent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(named, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardsWalletNoBalanceRefreshesAllowedReportingEvent> = ParcelCreator
    }
}
