package xl

import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.Report

/** A report of the update address page's attempts ([kind] 0: the address update, its result set by the caller). */
class ReportBuilder(kind: Int) : AnalyticsEvent(NAMES[kind]) {
    private companion object {
        val NAMES = arrayOf(Report.Name("Update_Address"))
    }
}
