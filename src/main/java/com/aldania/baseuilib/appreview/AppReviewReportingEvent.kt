/*
 * Builds an analytics report for the app review prompt, whose key values hold the rating and
 * whether the prompt was dismissed. Calling report sends it to the tracker and then resets it, so
 * each use starts from the five-rating, not-dismissed defaults.
 */
package com.aldania.baseuilib.appreview

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class AppReviewReportingEvent(
    val named: Report.Name,
) : Report(
    named, 1,
), Parcelable {
    constructor() : this(Report.Name("app_review_prompt"))

    override fun report(reportResult: ReportResult?) {
        AnalyticsTracker.track(this)
        reset()
    }

    override fun reset() {
        super.reset()
        setRating(EnumRatingType.V_5R)
        setDismissed(false)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the name is written, so rating and dismissed values are not carried;
        // createFromParcel builds a new event from that name alone.
        named.writeToParcel(dest, flags)
    }

    /** The rating (1 to 5) the prompt is shown at. */
    var rating: Int = 5
        set(value) {
            field = value
            // Writes the same key as setRating, but setRating does not update this field.
            this[EventKey.TriggerSourceKey()] = value.toString()
        }

    fun setDismissed(dismissed: Boolean) {
        set(EventKey.DisplayedKey(), dismissed.toString())
    }

    fun setRating(rating: EnumRatingType) {
        set(EventKey.TriggerSourceKey(), rating.value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppReviewReportingEvent> = object :
            Parcelable.Creator<AppReviewReportingEvent> {
            override fun createFromParcel(parcel: Parcel) =
                AppReviewReportingEvent(Report.Name.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<AppReviewReportingEvent?> = arrayOfNulls(size)
        }
    }
}
