/*
 * Holds auto-pay analytics values as string fields on a Report and sends them through
 * AnalyticsTracker. The fragment creates one instance and shares it with its view model. report
 * tracks the current fields and then calls reset, so the next event starts from the placeholder
 * values.
 */
package com.aldania.core.features.autopay

import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutoPayReportingEvent(val named: Report.Name = Report.Name("Bot_NewTask")) : Report(
    named, 1
), Parcelable {
    override fun report(result: ReportResult?) {
        // A null result leaves ResultsKey as it is, which after a reset is "unknown".
        result?.run { set(Report.EventKey.ResultsKey(), result.value) }
        AnalyticsTracker.track(this)
        reset()
    }

    override fun reset() {
        set(Report.EventKey.AttemptedKey(), false.toString())
        set(Report.EventKey.CriteriaKey(), "null")
        set(Report.EventKey.TriggerKey(), "null")
        set(Report.EventKey.AmountKey(), "null")
        set(Report.EventKey.StartDateKey(), "null")
        set(Report.EventKey.FrequencyKey(), "null")
        set(Report.EventKey.ResultsKey(), "unknown")
    }

    /**
     * A null account is stored as the text "null", because Kotlin's toString on a null reference
     * returns that string.
     */
    fun sourceAccount(account: String?) = set(Report.EventKey.TriggerKey(), account.toString())
    fun destinationAccount(account: String?) = set(Report.EventKey.FrequencyKey(), account.toString())
}
