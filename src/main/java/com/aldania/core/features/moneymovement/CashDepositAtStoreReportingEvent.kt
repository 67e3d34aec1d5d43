/*
 * Collects analytics values for a cash-deposit-at-store event and sends them through
 * AnalyticsTracker. Every field is reset to its default at construction and again after each
 * report, so each report starts clean. Equality and hashing use only reportName.
 */
package com.aldania.core.features.moneymovement

import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import kotlinx.parcelize.Parcelize

@Parcelize
class CashDepositAtStoreReportingEvent(val reportName: Report.Name = Report.Name("CashDepositAtStore")) :
    Report(
        reportName,
        1
    ), Parcelable {

    init {
        reset()
    }

    /**
     * Applies the result only when one is given, then sends the event and clears it for the next
     * use.
     */
    override fun report(result: ReportResult?) {
        result?.let(::setResult)
        AnalyticsTracker.report(this)
        reset()
    }

    /**
     * Amount and store are stored as the text "null", and the flags as "false".
     */
    override fun reset() {
        setResult(ReportResult.DEFAULT)
        set(Report.EventKey.DepositKey(), false.toString())
        set(Report.EventKey.AmountKey(), "null")
        set(Report.EventKey.SelectStoreKey(), "null")
        set(Report.EventKey.EnlargeBarcodeKey(), false.toString())
    }

    fun setResult(result: ReportResult) {
        set(Report.EventKey.ResultsKey(), result.value)
    }

    override fun toString(): String = "CashDepositAtStoreReportingEvent(named=$reportName)"

    /**
     * Field values are ignored here, so two events with the same name are equal even when their
     * recorded values differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CashDepositAtStoreReportingEvent) {
            return false
        }
        return reportName == other.reportName
    }

    override fun hashCode(): Int = reportName.hashCode()
}
