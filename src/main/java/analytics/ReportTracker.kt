package analytics

import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report

/** A page's event that collects its attributes ([set]) until it is sent ([report]). */
class ReportTracker(named: Report.Name) {
    private val event = AnalyticsEvent(named)

    fun set(key: Report.EventKey, value: String) = event.set(key, value)

    fun report() = AnalyticsTracker.track(event)
}
