package pl

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/** Report of an ATM PIN set or changed; [kind] 0 is the ATM PIN page's. */
class AnalyticsReporter(val kind: Int) : Report(Report.Name("Change_ATM_PIN"), 1) {
    override fun report(result: ReportResult?) {
        result?.let { setResult(it, null) }
        AnalyticsTracker.track(this)
        reset()
    }
}
