/*
 * Builds an analytics report named Pre_Login_Promo with no setter of its own. Its reset puts "3"
 * under TypeLabelKey after the base reset, and report tracks the event through AnalyticsTracker
 * before calling reset. writeToParcel and the CREATOR carry only the report name.
 */
package com.aldania.core.features.prelogin.event

import android.os.Parcel
import android.os.Parcelable

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class PreLoginPromoEvent(name: Report.Name) :
    Report(name, 1), Parcelable {

    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
        reset()
    }

    override fun reset() {
        // The base reset runs before the label is written, so the label is set last.
        super.reset()
        super.set(EventKey.TypeLabelKey(), 3.toString())
    }

    private val reportName: Name

    @JvmOverloads
    constructor() : this(Report.Name("Pre_Login_Promo"))

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the name is written, and createFromParcel reads it back to build a new event.
        dest.writeParcelable(reportName, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreLoginPromoEvent?> = PreLoginPromoEventCreator()
        internal class PreLoginPromoEventCreator : Parcelable.Creator<PreLoginPromoEvent?> {
            override fun createFromParcel(p0: Parcel): PreLoginPromoEvent? {
                return PreLoginPromoEvent(p0.readParcelable(PreLoginPromoEvent::class.java.classLoader))
            }

            override fun newArray(p0: Int): Array<PreLoginPromoEvent?> {
                return arrayOfNulls(p0)
            }
        }
    }

    init {
        reportName = name
    }
}
