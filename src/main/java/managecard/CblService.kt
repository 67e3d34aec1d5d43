package managecard

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/** The manage card pages' event of a card's activation: how it was entered, for which account, its result. */
class CblService : Report(Report.Name("Manage_Card_Activate")) {
    override fun report(result: ReportResult?) {
        result?.let { setResult(it) }
        AnalyticsTracker.track(this)
    }
}
