/*
 * Reports the e-gift purchase decision. report() stores a non-null result, tracks, then sets the
 * result back to "unknown". process() is the shortcut that reports success. Only the name is
 * parcelled.
 */
package com.aldania.core.features.rewards.reports.purchase

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class RewardsPurchaseCompleteEvent(val named: Report.Name = Report.Name("Rewards_e_Gift_Decision")) : Report(named), Parcelable {
    override fun report(results: ReportResult?) {
        if (results != null) {
            set(EventKey.ResultsKey(), results.value)
        }

        AnalyticsTracker.track(this)
        // After process(), the tracked event carried the success value and the object now holds
        // "unknown", so a later report(null) sends "unknown" rather than repeating success.
        reset()
    }

    /** Reports the purchase as completed. */
    fun process() = report(ReportResult.SUCCESS)

    /**
     * Not called at construction, so until the first report this class has set no results key.
     */
    override fun reset() {
        set(EventKey.ResultsKey(), "unknown")
    }

    object ParcelCreator : Parcelable.Creator<RewardsPurchaseCompleteEvent> {
        override fun createFromParcel(parcel: Parcel): RewardsPurchaseCompleteEvent {
            return RewardsPurchaseCompleteEvent(parcel.readParcelable(RewardsPurchaseCompleteEvent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<RewardsPurchaseCompleteEvent?> {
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
        val CREATOR: Parcelable.Creator<RewardsPurchaseCompleteEvent> = ParcelCreator
    }
}
