/*
 * Builds and tracks analytics events for card activation. Each call to report() writes the
 * optional result and four type codes, converted to strings by their helper objects, then tracks
 * the event and resets the codes. The codes live in the companion, so they are shared by every
 * instance: callers set them before reporting, and each report restores the defaults. Only the
 * event name goes into a Parcel.
 */
package com.aldania.core.features.activation.reportingevents

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/**
 * Reports card activation events for each user action.
 * */
data class ActivateCardReportingEvent(val named: Report.Name) :
    Report(
        named
    ), Parcelable {

    /**
     * Builds an event named "ActivateCard".
     */
    constructor() : this(Report.Name("ActivateCard"))

    override fun report(reportResult: ReportResult?) {
        // A null result leaves the results key unset.
        reportResult?.let { set(Report.EventKey.ResultsKey(), it.value) }
        val type: String = PageType.getPageTypeString(pageType)
        set(Report.EventKey.TypeKey(), type)
        set(Report.EventKey.AccountTypeCamelKey(), ScreenType.getScreenTypeString(screenType))
        set(Report.EventKey.EventTypeKey(), ButtonType.getButtonTypeString(buttonType))
        set(Report.EventKey.SourceValueKey(), StatusType.getStatusTypeString(statusType))
        AnalyticsTracker.track(this)
        // Resetting after tracking keeps codes set for one event from carrying over into the next
        // report.
        reset()
    }

    override fun reset() {
        super.reset()
        // These defaults match the companion initializers: screen 1, button 1, status 1, page 2.
        screenType = 1
        buttonType = 1
        statusType = 1
        pageType = 2
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the name is written, because the type codes are companion state and not
        // per-instance state.
        parcel.writeParcelable(named, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivateCardReportingEvent> {
            override fun createFromParcel(parcel: Parcel): ActivateCardReportingEvent {
                return ActivateCardReportingEvent(parcel.readParcelable<Report.Name>(
                    ActivateCardReportingEvent::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<ActivateCardReportingEvent?> {
                return arrayOfNulls(size)
            }
        }

        @ScreenType
        var screenType = 1

        @PageType
        var pageType = 2

        @ButtonType
        var buttonType = 1

        @StatusType
        var statusType = 1

        /** The card's type (1 debit, 2 secured), the origin (1 dashboard, 2 other), the entry and the authentication. */
        var refinement1Id = 1
        /**
         * reset() does not restore these, so they keep their values across reports.
         */
        var refinement2Id = 2
        var refinement3Id = 1
        var refinementAuthenticationId = 2
    }
}
