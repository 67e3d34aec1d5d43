/*
 * Analytics event that records a result, tracks itself and then resets its fields for the next
 * use. reset passes "false" to set under the attempted key and the DEFAULT result value to
 * setResult, so each report starts from those defaults unless a new result arrives. Equality and
 * parceling cover only the Report.Name, so values set on the event are not carried through a
 * parcel.
 */
package com.aldania.overdraft.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

public class OverdraftAgreementReportingEvent(
    private val named: Report.Name = Report.Name("Overdraft_Agreement")
) : Report(named), Parcelable {

    /**
     * Restores the attempted flag to "false" and the result to DEFAULT.
     */
    override fun reset() {
        set(key = EventKey.AttemptedKey(), value = false.toString());
        setResult(ReportResult.DEFAULT)
    }

    public fun setResult(value: ReportResult) {
        set(EventKey.ResultsKey(), value.value)
    }

    /**
     * A null result keeps whatever result was set earlier. For example, setResult(X) then
     * report(null) tracks X before reset restores DEFAULT.
     */
    override fun report(result: ReportResult?) {
        result?.let { setResult(it) }
        AnalyticsTracker.track(this)
        // Reset runs after tracking, so the tracker sees the values for this report before they
        // are cleared.
        reset()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverdraftAgreementReportingEvent) return false

        if (named != other.named) return false

        return true
    }

    override fun hashCode(): Int {
        return named.hashCode()
    }

    override fun toString(): String {
        return "OverdraftAgreementReportingEvent(named=$named)"
    }

    override fun describeContents() = 0

    /**
     * Only the name is parceled; attempted and result values set via set are lost on recreation.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(named, flags)
    }

    public companion object CREATOR : Parcelable.Creator<OverdraftAgreementReportingEvent> {
        override fun createFromParcel(parcel: Parcel): OverdraftAgreementReportingEvent {
            // The !! throws if the parcel holds no name.
            return OverdraftAgreementReportingEvent(
                named = parcel.readParcelable(
                    OverdraftAgreementReportingEvent::class.java.classLoader
                )!!
            )
        }

        override fun newArray(size: Int): Array<OverdraftAgreementReportingEvent?> {
            return arrayOfNulls(size)
        }
    }
}
