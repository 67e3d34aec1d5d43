/*
 * Analytics event for a P2P money request, named "Request_P2P" by default. NameHolder gives a
 * separate fixed Name, like the one the send flow uses as a bundle key. report stores the result's
 * value when one is given, sends the event and then resets every key it manages.
 */
package com.aldania.core.features.p2p.request

import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.Report.EventKey
import com.aldania.baseuilib.analytics.Report.Name
import com.aldania.baseuilib.analytics.ReportResult
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class P2PRequestReportingEvent(private val named: Name) : Report(named), Parcelable {
    constructor() : this(Name("Request_P2P"))

    object NameHolder {
        val name: Name = Name("P2PRequestReportingEvent")
    }

    /**
     * The integer is stored as text under the contact source key, so 1 becomes "1".
     */
    fun setStatus(value: Int) {
        set(EventKey.ContactSourceKey(), value.toString())
    }

    override fun report(result: ReportResult?) {
        // With a null result, ResultsKey keeps its current text, which is "unknown" after a reset.
        result?.let { set(EventKey.ResultsKey(), result.value) }
        AnalyticsTracker.report(this)
        reset()
    }

    /**
     * Defaults are attempted "false", results "unknown", contact source "1", memo "false", amount
     * "0" from BigDecimal(0), and target handle "1".
     */
    override fun reset() {
        set(EventKey.AttemptedKey(), false.toString())
        set(EventKey.ResultsKey(), "unknown")
        setStatus(1)
        set(EventKey.MemoNoteKey(), false.toString())
        set(EventKey.AmountRequestedKey(), BigDecimal(0).toString())
        set(EventKey.TargetHandleKey(), 1.toString())
    }
}
