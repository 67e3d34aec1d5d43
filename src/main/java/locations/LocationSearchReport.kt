package locations

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/** Report of a locations search: the city searched, the place picked, list (1) or map (2); [kind] 0 is the first locations page's. */
class LocationSearchReport(val kind: Int = 0) : Report(Report.Name("Location_search"), 1) {
    fun setCity(city: String?) {
        city?.let { set(EventKey.LocationKey(), it) }
    }

    fun setLocationName(name: String?) {
        name?.let { set(EventKey.LocationNameKey(), it) }
    }

    fun setViewMode(mode: Int) {
        set(EventKey.ViewKey(), if (mode == 1) "list" else "map")
    }

    fun setAttempted(attempted: Boolean) {
        set(EventKey.AttemptedKey(), attempted.toString())
    }

    override fun report(result: ReportResult?) {
        result?.let { setResult(it, null) }
        AnalyticsTracker.track(this)
    }
}
