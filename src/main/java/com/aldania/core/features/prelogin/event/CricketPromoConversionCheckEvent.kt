/*
 * Builds an analytics report named Cricket_Promo_Conversion_Check, with 1 passed to Report, and
 * sets no values of its own. report hands the event to AnalyticsTracker and then calls reset.
 * writeToParcel and the CREATOR carry only the report name, so parcelling gives a new event with
 * that name.
 */
package com.aldania.core.features.prelogin.event

import android.os.Parcel
import android.os.Parcelable

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class CricketPromoConversionCheckEvent(name: Report.Name) :
    Report(name, 1), Parcelable {
    private val reportName: Name
    @JvmOverloads
    constructor() : this(Report.Name("Cricket_Promo_Conversion_Check"))

    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
        // reset runs only after track, so tracking sees the values as they stood when report was
        // called.
        reset()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(reportName, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CricketPromoConversionCheckEvent?> =
            CricketPromoConversionCheckEventCreator()
        internal class CricketPromoConversionCheckEventCreator :
            Parcelable.Creator<CricketPromoConversionCheckEvent?> {
            override fun createFromParcel(p0: Parcel): CricketPromoConversionCheckEvent? {
                // Reads the name back with this class's loader, mirroring writeToParcel.
                return CricketPromoConversionCheckEvent(p0.readParcelable(CricketPromoConversionCheckEvent::class.java.classLoader))
            }

            override fun newArray(p0: Int): Array<CricketPromoConversionCheckEvent?> {
                return arrayOfNulls(p0)
            }
        }
    }
    init{
        reportName = name
    }
}
