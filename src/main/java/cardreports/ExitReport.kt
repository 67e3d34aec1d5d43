package cardreports

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/** Report of the manage card page of a deposit account left; [kind] 0 is the manage card page's. */
class ExitReport(val kind: Int) : Report(Report.Name("Manage_card_exit"), 1) {
    override fun report(result: ReportResult?) {
        result?.let { setResult(it, null) }
        AnalyticsTracker.track(this)
        reset()
    }
}
