package com.aldania.core.features.dashboard

import android.os.Parcel
import android.os.Parcelable
import checks.ArgumentChecker
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/**
 * Home Dashboard Reporting Event.
 */
data class HomeDashboardReportingEvent(
    val named: Report.Name
) : Report(named, 1), Parcelable {

    /**
     * Tracks this [Report] and resets it afterwards.
     */
    override fun report(result: ReportResult?) {
        // Track first, then reset, so the tracked event still carries its current values.
        AnalyticsTracker.track(this)
        reset()
    }

    /**
     * Reset the event.
     */
    override fun reset() {
        // The type key is set after the base reset, so the base reset does not wipe it.
        super.reset()
        set(Report.EventKey.TypeKey(), ArgumentChecker.fromCode(3))
    }

    /**
     * It helps to define which kind of special object.
     * @return integer field constants of kind possible objects.
     */
    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags apply.
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     * @param out The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only named is parcelled. Values stored through set() are not carried across.
        out.writeParcelable(named, flags)
    }

    class ParcelCreator: Parcelable.Creator<HomeDashboardReportingEvent> {

        /**
         * Create a new instance of the Parcelable class, instantiating it from
         * the given Parcel.
         * @param parcel The Parcel to read the object's data from.
         * @return An instance of the Parcelable class.
         */
        override fun createFromParcel(parcel: Parcel): HomeDashboardReportingEvent {
            // Reads back exactly what writeToParcel wrote. A null name throws here.
            return HomeDashboardReportingEvent(
                named = parcel.readParcelable(
                    HomeDashboardReportingEvent::class.java.classLoader
                )!!
            )
        }

        /**
         * Create a new array of the Parcelable class.
         * @param size Size of the array.
         * @return An array of the Parcelable class, with every entry initialized to null.
         */
        override fun newArray(size: Int) = arrayOfNulls<HomeDashboardReportingEvent?>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HomeDashboardReportingEvent> = ParcelCreator()
    }
}
