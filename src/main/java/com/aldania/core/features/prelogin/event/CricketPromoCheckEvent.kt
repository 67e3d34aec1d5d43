/*
 * Builds an analytics report named Cricket_Promo_Check, with 1 passed to Report. Callers fill it
 * through setFlag and setText, and report then hands it to AnalyticsTracker and calls reset. Only
 * the report name is written to a Parcel, so values already set are not carried across.
 */
package com.aldania.core.features.prelogin.event

import android.os.Parcel
import android.os.Parcelable

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class CricketPromoCheckEvent(name: Report.Name) : Report(
    name, 1
), Parcelable {
    private val reportName: Name
    @JvmOverloads
    constructor() : this(Report.Name("Cricket_Promo_Check"))

    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
        reset()
    }

    fun setFlag(isFlagged: Boolean) {
        // The boolean is stored as its text, "true" or "false".
        super.set(EventKey.PartnerPromoEnabledKey(), isFlagged.toString())
    }

    fun setText(text: String?) {
        // A null text makes no call, so any value already under this key stays.
        text?.let { super.set(EventKey.OneLinkUdlKey(), text) }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(reportName, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CricketPromoCheckEvent?> =
            CricketPromoCheckEventCreator()
        internal class CricketPromoCheckEventCreator : Parcelable.Creator<CricketPromoCheckEvent?> {
            override fun createFromParcel(p0: Parcel): CricketPromoCheckEvent? {
                // Rebuilds the event from the name alone, which matches what writeToParcel wrote.
                return CricketPromoCheckEvent(p0.readParcelable(CricketPromoCheckEvent::class.java.classLoader))
            }

            override fun newArray(p0: Int): Array<CricketPromoCheckEvent?> {
                return arrayOfNulls(p0)
            }
        }
    }
    init{
        reportName = name
    }
}
