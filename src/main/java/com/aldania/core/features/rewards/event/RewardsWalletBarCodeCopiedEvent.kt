/*
 * Records the analytics event "Copy Barcode" by default. Its parcel carries only the report name,
 * and report passes the event to AnalyticsTracker without looking at the result.
 */
package com.aldania.core.features.rewards.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class RewardsWalletBarCodeCopiedEvent(private val named: Report.Name = Report.Name("Copy Barcode")) : Report(
    named, 1
), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Creator below reads this one value back; reading and writing must stay in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(named, flags)
    }

    /**
     * The result argument is ignored, and no reset follows because this event sets no keys.
     */
    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
    }

    class Creator : Parcelable.Creator<RewardsWalletBarCodeCopiedEvent> {
        override fun createFromParcel(parcel: Parcel): RewardsWalletBarCodeCopiedEvent {
            return RewardsWalletBarCodeCopiedEvent(
                parcel.readParcelable<Report.Name>(RewardsWalletBarCodeCopiedEvent::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<RewardsWalletBarCodeCopiedEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardsWalletBarCodeCopiedEvent> = Creator()
    }
}
