package reporting

import com.aldania.baseuilib.analytics.Report

/** Sets the report's values in [block], then sends it. */
fun <T : Report> T.logEvent(block: T.() -> Unit) {
    block()
    report(null)
}
