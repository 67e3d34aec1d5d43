/*
 * Builds an analytics Report for the shop landing screen that stores key/value fields through set.
 * report records an optional result, sends the event through AnalyticsTracker, then calls reset,
 * so the next send starts from default type, result and attempted values. As a Parcelable it
 * carries only its report name, and equality and hashing also use only that name.
 */
package com.aldania.core.features.gobankshop.landing

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.core.features.rewards.ReportWidgetName

class GoBankShopLandingReportingEvent(
    val named: Report.Name,
) : Report(
    named,
    emptySet(),
), Parcelable {

    /**
     * The no-argument form names the report "Activate".
     */
    constructor() :
        this(
            Report.Name("Activate"),
        )

    fun setAttempted(hasAttempted: Boolean) {

        set(Report.EventKey.AttemptedKey(), hasAttempted.toString())
    }

    /**
     * Restores the type to "unknown", the result to DEFAULT and attempted to false.
     */
    override fun reset() {
        set(Report.EventKey.TypeKey(), "unknown")
        setResult(ReportResult.DEFAULT)
        setAttempted(false)
    }

    /** The customer tapped [widget]. */
    fun reportWidgetClick(widget: ReportWidgetName) {
        set(Report.EventKey.ButtonKey(), widget.value)
        report(ReportResult.DEFAULT)
    }

    fun setResult(value: ReportResult) {
        set(Report.EventKey.ResultKey(), value.value)
    }

    override fun report(result: ReportResult?) {
        // A null result keeps whatever result was set before.
        result?.let { setResult(it) }
        AnalyticsTracker.send(this)
        // Clearing after sending keeps these values out of the next event.
        reset()
    }

    override fun toString() = "GoBankShopLandingReportingEvent(named=$named)"

    /**
     * Implement [Parcelable.describeContents]
     */
    override fun describeContents()= 0

    /**
     * Implement [Parcelable.writeToParcel]
     */
    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // Only the name is written, so fields stored with set are lost when the event is rebuilt
        // from a parcel.
        out.writeParcelable(named, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoBankShopLandingReportingEvent) return false

        if (named != other.named) return false

        return true
    }

    override fun hashCode(): Int = named.hashCode()

    // Rebuilds the event from the report name written by writeToParcel
    class ReportingEventCreator : Parcelable.Creator<GoBankShopLandingReportingEvent> {
        // Reads with this class's loader; the cast fails if no name was written.
        override fun createFromParcel(parcel: Parcel): GoBankShopLandingReportingEvent =
            GoBankShopLandingReportingEvent(
                parcel.readParcelable<Report.Name>(GoBankShopLandingReportingEvent::class.java.classLoader) as Report.Name,
            )

        override fun newArray(size: Int): Array<GoBankShopLandingReportingEvent?> = arrayOfNulls(size)
    }

    /**
     * Implement [Parcelable.CREATOR]
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoBankShopLandingReportingEvent> =
            ReportingEventCreator()
    }
}
