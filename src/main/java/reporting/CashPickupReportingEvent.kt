package reporting

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/** Report of a tap on the cash pick-up tile; [kind] 0 is the dashboard tile. */
class CashPickupReportingEvent(val kind: Int) : Report(Report.Name("TPG_Cash_Pickup"), 1) {
    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
        reset()
    }
}
