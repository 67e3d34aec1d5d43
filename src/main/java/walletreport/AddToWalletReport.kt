package walletreport

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/** Report of adding the card to the phone's wallet (attempted once the phone's id is known); [kind] 0 is the manage card page's. */
class AddToWalletReport(val kind: Int) : Report(Report.Name("Add_to_wallet"), 1) {
    override fun report(result: ReportResult?) {
        result?.let { setResult(it, null) }
        AnalyticsTracker.track(this)
        reset()
    }
}
