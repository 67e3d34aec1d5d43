/*
 * Analytics event for the money-movement dashboard, named "Move_Money" by default. After each
 * report it resets through the base Report reset and then clears the trigger source.
 */
package com.aldania.core.features.p2p.events

import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.Report.EventKey
import com.aldania.baseuilib.analytics.Report.Name
import com.aldania.baseuilib.analytics.ReportResult
import kotlinx.parcelize.Parcelize

@Parcelize
class P2PDashboardEvent(private val named: Name) : Report(named), Parcelable {
    constructor() : this(Name("Move_Money"))

    override fun report(result: ReportResult?) {
        AnalyticsTracker.report(this)
        reset()
    }

    override fun reset() {
        // The trigger source is set after the base reset, so its empty value is what stays for
        // that key.
        super.reset()
        set(EventKey.TriggerSourceKey(), "")
    }
}
