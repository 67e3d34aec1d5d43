/*
 * Records an analytics event named "Amount" by default, and the event can travel between Android
 * components as a Parcelable. Only the report name goes into the parcel. report hands the event to
 * AnalyticsTracker without reading the result.
 */
package com.aldania.core.features.rewards.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class RewardsDetailAmountEvent(private val named: Report.Name = Report.Name("Amount")) : Report(
    named, 1
), Parcelable {
    /**
     * Left empty, so reporting sets and clears no keys.
     */
    override fun reset() {

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the name is written, and createFromParcel must read back exactly this one value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(named, flags)
    }

    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
    }

    class Creator : Parcelable.Creator<RewardsDetailAmountEvent> {
        override fun createFromParcel(parcel: Parcel): RewardsDetailAmountEvent {
            return RewardsDetailAmountEvent(
                parcel.readParcelable<Report.Name>(RewardsDetailAmountEvent::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<RewardsDetailAmountEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardsDetailAmountEvent> = Creator()
    }
}
