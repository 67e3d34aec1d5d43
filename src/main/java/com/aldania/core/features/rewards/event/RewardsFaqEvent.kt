/*
 * Records the analytics event "Rewards_FAQ" by default. As a Parcelable it carries only its report
 * name, and report tracks it without using the result.
 */
package com.aldania.core.features.rewards.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class RewardsFaqEvent(private val named: Report.Name = Report.Name("Rewards_FAQ")) : Report(
    named, 1
), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This single name is the only value createFromParcel reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(named, flags)
    }

    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
    }

    class Creator : Parcelable.Creator<RewardsFaqEvent> {
        override fun createFromParcel(parcel: Parcel): RewardsFaqEvent {
            return RewardsFaqEvent(
                parcel.readParcelable<Report.Name>(RewardsFaqEvent::class.java.classLoader)!!
            )
        }

        /**
         * Fills the array with nulls; Android fills in the entries when it reads a typed array.
         */
        override fun newArray(size: Int): Array<RewardsFaqEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardsFaqEvent> = Creator()
    }
}
