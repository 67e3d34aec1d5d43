package pl

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/** Report of a card sent from manage card's pages ([kind] 0: the card not received page): the tap, then its result. */
class ManageCardReportingEvent(val kind: Int) : Report(Report.Name("Replace_NeverReceived"), 1) {
    /** The send button tapped, with the page the customer came from. */
    fun reportClick(source: String) {
        set(Report.EventKey.SourceKey(), source)
        AnalyticsTracker.track(this)
    }

    override fun report(result: ReportResult?) {
        result?.let { setResult(it, null) }
        AnalyticsTracker.track(this)
        reset()
    }
}
