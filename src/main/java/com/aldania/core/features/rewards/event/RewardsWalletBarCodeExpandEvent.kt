/*
 * Records the analytics event "RewardsWallet_Expand_Brand_ViewsBarCode" by default, as a
 * Parcelable. The parcel holds only the report name, and report ignores the result it receives.
 */
package com.aldania.core.features.rewards.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class RewardsWalletBarCodeExpandEvent(private val named: Report.Name = Report.Name("RewardsWallet_Expand_Brand_ViewsBarCode")) : Report(
    named, 1
), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the name is written, so any keys added to the event later are lost when it is
     * parcelled.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(named, flags)
    }

    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
    }

    class Creator : Parcelable.Creator<RewardsWalletBarCodeExpandEvent> {
        override fun createFromParcel(parcel: Parcel): RewardsWalletBarCodeExpandEvent {
            // The non-null assertion throws on a null name, so every recreated event has one.
            return RewardsWalletBarCodeExpandEvent(
                parcel.readParcelable<Report.Name>(RewardsWalletBarCodeExpandEvent::class.java.classLoader)!!
            )
        }

        /**
         * Returns an array of nulls that the caller fills in.
         */
        override fun newArray(size: Int): Array<RewardsWalletBarCodeExpandEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardsWalletBarCodeExpandEvent> = Creator()
    }
}
