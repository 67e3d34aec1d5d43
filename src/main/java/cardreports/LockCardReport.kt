package cardreports

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/** Report of a card locked or unlocked; [kind] 0 is the manage card page's. */
class LockCardReport(val kind: Int) : Report(Report.Name("Lock_card"), 1) {
    override fun report(result: ReportResult?) {
        result?.let { setResult(it, null) }
        AnalyticsTracker.track(this)
        reset()
    }
}
