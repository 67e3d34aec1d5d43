/*
 * Analytics event for the rewards wallet detail screen. report() tracks it unchanged, and the
 * Parcelable parts write the report name alone and rebuild the event from it.
 */
package com.aldania.core.features.rewards.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class RewardsWalletDetailEvent(val named: Report.Name = Report.Name("RewardsWallet")) : Report(named), Parcelable {
    /**
     * Nothing to clear, since this class sets no keys of its own.
     */
    override fun reset(){}

    override fun report(results: ReportResult?) {
        AnalyticsTracker.track(this)
    }

    object ParcelCreator : Parcelable.Creator<RewardsWalletDetailEvent> {
        override fun createFromParcel(parcel: Parcel): RewardsWalletDetailEvent {
            // Reads back the name written by writeToParcel; a missing name throws on the non-null
            // assertion.
            return RewardsWalletDetailEvent(parcel.readParcelable(RewardsWalletDetailEvent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<RewardsWalletDetailEvent?> {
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
        val CREATOR: Parcelable.Creator<RewardsWalletDetailEvent> = ParcelCreator
    }
}
