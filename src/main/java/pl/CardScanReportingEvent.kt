package pl

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/** Report of the card scan step of the activate card page, with the step's type. */
class CardScanReportingEvent(type: Int) : Report(Report.Name("Card_Scan"), type) {
    override fun report(result: ReportResult?) {
        result?.let { setResult(it, null) }
        AnalyticsTracker.track(this)
        reset()
    }
}
