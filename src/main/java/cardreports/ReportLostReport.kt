package cardreports

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/** Report of the check whether a lost card may be reported; [kind] 0 is the manage card page's. */
class ReportLostReport(val kind: Int) : Report(Report.Name("Report_lost_card"), 1) {
    override fun report(result: ReportResult?) {
        result?.let { setResult(it, null) }
        AnalyticsTracker.track(this)
        reset()
    }
}
