package report

import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.Report

/** A report of the credit builder loan hub's actions ([kind] 0: a payment button tapped, its type set by the caller). */
class ReportBuilder(kind: Int) : AnalyticsEvent(NAMES[kind]) {
    private companion object {
        val NAMES = arrayOf(Report.Name("CBL_Hub_Payment"))
    }
}
