/*
 * Collects the fields of an analytics event for an ACH pull transfer in Report's key-value
 * storage, keeping booleans as "true" or "false" strings and the result as its label. Each
 * instance starts from defaults, and report sends it through AnalyticsTracker and then resets it,
 * so the same object can serve the next attempt.
 */
package com.aldania.core.features.moneymovement

import android.os.Parcelable
import androidx.annotation.Keep
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.Report.Name
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report.EventKey.TypeKey
import com.aldania.baseuilib.analytics.Report.EventKey.AttemptedKey
import com.aldania.baseuilib.analytics.Report.EventKey.CodeFieldKey
import com.aldania.baseuilib.analytics.Report.EventKey.ResultsKey
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MoneyMovementAchTransferAmountReportingEvent(private val named: Name = Name("AchPullTransfer")) :
    Report(named), Parcelable {

    /**
     * Runs reset at construction, so a new event starts with origin New, code false and the
     * default result.
     */
    init {
        reset()
    }

    /**
     * Leaves attempted untouched, so its value carries over into the next report.
     */
    override fun reset() {
        achTransferOriginType = "New"
        code = false
        setResult(ReportResult.DEFAULT)
    }

    /**
     * A null result keeps whatever result is already stored; either way the event is tracked
     * before reset, so fields read after this call show the defaults.
     */
    override fun report(result: ReportResult?) {
        result?.let {
            setResult(it)
        }
        AnalyticsTracker.track(this)
        reset()
    }

    /**
     * Any stored value other than the string true reads as false, including a missing one.
     */
    var code: Boolean
        get() = get(CodeFieldKey()) == "true"
        set(value) {
            set(CodeFieldKey(), value.toString())
        }

    infix fun setResult(value: ReportResult) { set(ResultsKey(), value.label) }

    val result: ReportResult
        get() = ReportResult.valueOf(get(ResultsKey()) ?: "unknown")

    var achTransferOriginType: String?
        get() = get(TypeKey())
        set(value) {
            // Null is ignored, so the origin type can be replaced but never cleared; only reset
            // puts it back to New.
            if (value != null) {
                set(TypeKey(), value)
            }
        }

    var attempted: Boolean
        get() = get(AttemptedKey()) == "true"
        set(value) {
            set(AttemptedKey(), value.toString())
        }
}
