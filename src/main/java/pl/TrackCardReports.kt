package pl

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/** Report of the track card page: the account's kind and the delivery's stage (1 printing, 2 mailed, 3 delivered). */
class TrackCardReportingEvent : Report(Report.Name("Track_Card"), 1) {
    fun setDeliveryStage(stage: Int) = set(Report.EventKey.IdKey(), stage.toString())

    override fun report(result: ReportResult?) {
        result?.let { setResult(it, null) }
        AnalyticsTracker.track(this)
    }
}

/** The track card page's view, reported as a page of manage card. */
class SecondaryReportingEvent : Report(Report.Name("Track_Card"), Report.Name.PageNames.ManageCard)

/** Report of the cash offered while a new card is on its way: sent when it is taken or the page closes. */
class CardTrackerReport : Report(Report.Name("Card_Tracker_Cash_Out"), 1) {
    enum class Type { CardTracker }

    fun setType(type: Type) = set(Report.EventKey.IdKey(), type.name)

    override fun report(result: ReportResult?) {
        result?.let { setResult(it, null) }
        AnalyticsTracker.track(this)
        reset()
    }
}
