package cardreports

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/** Report of an action picked on the manage card page; [kind] 0 is the manage card page's. */
class CardActionReport(val kind: Int) : Report(Report.Name("Card_action"), 1) {
    override fun report(result: ReportResult?) {
        result?.let { setResult(it, null) }
        AnalyticsTracker.track(this)
        reset()
    }
}
