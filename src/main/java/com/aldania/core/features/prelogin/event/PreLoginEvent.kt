/*
 * Builds an analytics report named Pre_Login whose TypeLabelKey holds a status number as text.
 * report hands the event to AnalyticsTracker and then calls reset. This class overrides reset so
 * that, after the base reset, the status becomes 4. Only the report name crosses a Parcel.
 */
package com.aldania.core.features.prelogin.event

import android.os.Parcel
import android.os.Parcelable

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class PreLoginEvent(name: Report.Name) :
    Report(name, 1), Parcelable {

    fun setStatus(value: Int) {
        // For example, setStatus(2) stores "2" under TypeLabelKey.
        super.set(EventKey.TypeLabelKey(), value.toString())
    }

    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
        reset()
    }

    override fun reset() {
        // The base reset runs first, so the 4 written next is the last value set.
        super.reset()
        setStatus(4)
    }

    private val reportName: Name
    @JvmOverloads
    constructor() : this(Report.Name("Pre_Login"))

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(reportName, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreLoginEvent?> = PreLoginEventCreator()
        internal class PreLoginEventCreator : Parcelable.Creator<PreLoginEvent?> {
            override fun createFromParcel(p0: Parcel): PreLoginEvent? {
                return PreLoginEvent(p0.readParcelable(PreLoginEvent::class.java.classLoader))
            }

            override fun newArray(p0: Int): Array<PreLoginEvent?> {
                return arrayOfNulls(p0)
            }
        }
    }

    init {
        reportName = name
    }
}
