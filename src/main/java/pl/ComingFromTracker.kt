package pl

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/** Report of the new card's delivery page closed, by the page that sent the card ([Origin]); [kind] 0 is that page's. */
class ComingFromTracker(val kind: Int) : Report(Report.Name("Get_Cash_Now"), 1) {
    enum class Origin { Default, ReportLost, ReplaceDamaged }

    private var origin = Origin.Default

    fun updateOrigin(origin: Origin) {
        this.origin = origin
    }

    override fun report(result: ReportResult?) {
        set(Report.EventKey.IdKey(), origin.name)
        result?.let { setResult(it, null) }
        AnalyticsTracker.track(this)
        reset()
    }
}
