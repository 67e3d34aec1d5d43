/*
 * Records the analytics event "TCsTapped" by default, as a Parcelable whose only parcelled state
 * is its report name. report ignores the result it is given and passes the event straight to
 * AnalyticsTracker.
 */
package com.aldania.core.features.rewards.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class RewardsDetailTermsAndConditionEvent(private val named: Report.Name = Report.Name("TCsTapped")) : Report(
    named, 1
), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the name alone; any keys set on the event are not carried across the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(named, flags)
    }

    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
    }

    class Creator : Parcelable.Creator<RewardsDetailTermsAndConditionEvent> {
        /**
         * The non-null assertion throws if the parcel held a null name, so the event is never
         * rebuilt without one.
         */
        override fun createFromParcel(parcel: Parcel): RewardsDetailTermsAndConditionEvent {
            return RewardsDetailTermsAndConditionEvent(
                parcel.readParcelable<Report.Name>(RewardsDetailTermsAndConditionEvent::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<RewardsDetailTermsAndConditionEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardsDetailTermsAndConditionEvent> = Creator()
    }
}
