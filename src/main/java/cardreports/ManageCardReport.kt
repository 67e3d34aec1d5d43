package cardreports

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/** Report of the manage card page opened for an account (its type), or the wallet check's outcome; [kind] 0 is the manage card page's. */
class ManageCardReport(val kind: Int) : Report(Report.Name("Manage_card"), 1) {
    override fun report(result: ReportResult?) {
        result?.let { setResult(it, null) }
        AnalyticsTracker.track(this)
        reset()
    }
}
