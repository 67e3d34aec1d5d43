/*
 * Analytics event for a debit transfer confirmation, named "Confirm" by default and parcelable so
 * it can travel between screens. report sends the event through AnalyticsTracker and then resets
 * it, so a reused instance starts each report from the defaults.
 */
package com.aldania.core.features.p2p

import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.Report.EventKey
import com.aldania.baseuilib.analytics.Report.Name
import com.aldania.baseuilib.analytics.ReportResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransferDebitReportingEvent(private val named: Name) : Report(named), Parcelable {
    constructor() : this(Name("Confirm"))

    override fun report(result: ReportResult?) {
        AnalyticsTracker.report(this)
        reset()
    }

    /**
     * The flag is written as "true" or "false" under the AddCvvKey slot.
     */
    fun setDebitFlag(debitFlag: Boolean) {
        set(EventKey.AddCvvKey(), debitFlag.toString())
    }

    /**
     * The value and card type go back to the text "null", and the four flags go back to "false".
     */
    override fun reset() {
        set(EventKey.ValueKey(), "null")
        set(EventKey.CTypeKey(), "null")
        set(EventKey.TransferKey(), false.toString())
        set(EventKey.CancelTransferKey(), false.toString())
        set(EventKey.ContinueKey(), false.toString())
        setDebitFlag(false)
    }
}
