package tracking

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/** Report of a card reported lost or stolen ([trackReport] with the reason); [kind] 0 is the report lost page's. */
class ReportTracker(val kind: Int) : Report(Report.Name("Report_Lost_Stolen"), 1) {
    fun trackReport(reason: String) {
        set(Report.EventKey.IdKey(), reason)
        report(null)
    }

    override fun report(result: ReportResult?) {
        result?.let { setResult(it, null) }
        AnalyticsTracker.track(this)
        reset()
    }
}
