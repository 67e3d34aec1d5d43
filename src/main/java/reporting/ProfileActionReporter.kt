package reporting

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/** Report of what the customer does on the profile picture page; [kind] 0 is that page. */
class ProfileActionReporter(val kind: Int) : Report(Report.Name.PageNames.AvatarEditProfile, kind) {
    fun setEventType(eventType: Int) {
        set(Report.EventKey.EventTypeKey(), eventType.toString())
    }

    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
        reset()
    }
}
