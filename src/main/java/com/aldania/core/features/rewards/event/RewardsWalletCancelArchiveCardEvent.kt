/*
 * Analytics event sent when a card archive is cancelled in the rewards wallet. report() hands the
 * event to AnalyticsTracker with no result attached. Parcelling carries only the report name,
 * which the creator feeds back into the constructor.
 */
package com.aldania.core.features.rewards.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class RewardsWalletCancelArchiveCardEvent(val named: Report.Name = Report.Name("RewardsWallet_CancelArchiveCard")) : Report(named), Parcelable {
    override fun report(results: ReportResult?) {
        AnalyticsTracker.track(this)
    }

    object ParcelCreator : Parcelable.Creator<RewardsWalletCancelArchiveCardEvent> {
        override fun createFromParcel(parcel: Parcel): RewardsWalletCancelArchiveCardEvent {
            // The name must be present in the parcel; a null read fails on the non-null assertion.
            return RewardsWalletCancelArchiveCardEvent(parcel.readParcelable(RewardsWalletCancelArchiveCardEvent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<RewardsWalletCancelArchiveCardEvent?> {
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
        val CREATOR: Parcelable.Creator<RewardsWalletCancelArchiveCardEvent> = ParcelCreator
    }
}
