package reports

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/** The security settings page's report of what was done there ([kind] 0), sent when something changed. */
open class ReportHandle(kind: Int, name: String = "Security_Settings") : Report(Name(name), kind) {
    private var sent: Map<String, String> = emptyMap()

    /** Whether anything was set since the last send. */
    val hasChanges: Boolean get() = getData() != sent

    override fun report(result: ReportResult?) {
        AnalyticsTracker.send(this)
        sent = getData()
    }

    fun setResult(result: ReportResult) = setResult(result, null)
}

/** The report of the trusted devices removed on the security settings page. */
class DeviceReportHandle(kind: Int) : ReportHandle(kind, "Security_TrustedDevices")

/** The report of a security setting changed (its result and error code). */
class AnalyticsEventHandle(kind: Int) : ReportHandle(kind, "Security_SettingChanged")
