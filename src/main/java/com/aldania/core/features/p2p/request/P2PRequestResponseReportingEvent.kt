/*
 * Analytics event for the reply to a P2P request, named "Request_P2P_Response" by default. report
 * ignores its result argument and sends every event marked as attempted. reset then sets attempted
 * back to false and the response status back to 1.
 */
package com.aldania.core.features.p2p.request

import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.Report.EventKey
import com.aldania.baseuilib.analytics.Report.Name
import com.aldania.baseuilib.analytics.ReportResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class P2PRequestResponseReportingEvent(private val named: Name) : Report(named),
    Parcelable {
    constructor() : this(Name("Request_P2P_Response"))

    fun setAttempted(attempted: Boolean) {
        set(EventKey.AttemptedKey(), attempted.toString())
    }

    /**
     * The status is written as text under ResultsKey, so 1 is stored as "1".
     */
    fun setResponseStatus(value: Int) {
        set(EventKey.ResultsKey(), value.toString())
    }

    override fun report(result: ReportResult?) {
        // Marking the event attempted just before sending means each reported event carries
        // "true". The reset that follows returns it to "false".
        setAttempted(true)
        AnalyticsTracker.report(this)
        reset()
    }

    override fun reset() {
        setAttempted(false)
        setResponseStatus(1)
    }
}
