/*
 * Holds an ID-verification analytics report as string values keyed in the base Report. The typed
 * properties convert to and from those strings: attempted as "true" or "false", failed as an
 * integer string, result by its label. report() sends the event to AnalyticsTracker and then
 * resets it. Only the report name survives parcelling, so a recreated instance starts with reset
 * values.
 */
package com.aldania.core.features.idv.event

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.Report.EventKey.AttemptedKey
import com.aldania.baseuilib.analytics.Report.EventKey.CauseKey
import com.aldania.baseuilib.analytics.Report.EventKey.CodeKey
import com.aldania.baseuilib.analytics.Report.EventKey.ResultsKey
import com.aldania.baseuilib.analytics.ReportResult

@Keep
data class IdVerificationReportingEvent(private val named: Report.Name = Report.Name("IDV")) : Report(named), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdVerificationReportingEvent> = Creator()
    }
    /**
     * Every new instance, including one rebuilt from a Parcel, starts with attempted false, cause
     * "" and the DEFAULT result.
     */
    init {
        reset()
    }
    /**
     * True only when the stored string is exactly "true".
     */
    val attempted: Boolean
        get() = get(AttemptedKey()) == "true"

    /**
     * A null argument keeps the current result. reset() afterwards means the next report starts
     * from default values.
     */
    override fun report(reportResult: ReportResult?) {
        reportResult?.let {
            result = it
        }
        AnalyticsTracker.track(this)
        reset()
    }

    override fun reset() {
        setAttempted(false)
        setCause("")
        result = ReportResult.DEFAULT
    }
    fun setAttempted(value: Boolean) {
        set(AttemptedKey(), "$value")
    }

    val cause: String?
        get() = get(CauseKey())

    /**
     * A null value is ignored and leaves the previous cause in place.
     */
    fun setCause(value: String?) {
        value?.let {
            set(CauseKey(), it)
        }
    }

    /** The failure met (its click type), reported with the event. */
    var failed: Int
        get() = get(CodeKey()).toIntOrNull() ?: 0
        set(value) = set(CodeKey(), "$value")

    /**
     * The getter falls back to "unknown" when no result is stored.
     */
    var result: ReportResult
        get() = ReportResult.valueOf(get(ResultsKey()) ?: "unknown")
        set(value) = set(ResultsKey(), value.label)

    @Keep
    enum class CauseType(val stringValue: String) {
        HIGH_HURDLE("high hurdle"),
        LOW_HURDLE("low hurdle"),
        ENROLLMENT_PRIMARY_USER("enrollment primary user"),
        ENROLLMENT_MULTIPLE_USER("enrollment multiple user"),
        ACCOUNT_LOCKED("account locked"),
        ACCOUNT_RESTRICTED("account restricted"),
        ACH_PULL("ACHPull")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the name is written; attempted, cause, failed and result are not parcelled.
        out.writeParcelable(named, flags)
    }

    class Creator : Parcelable.Creator<IdVerificationReportingEvent> {
        override fun createFromParcel(parcel: Parcel): IdVerificationReportingEvent {
            // The !! throws if the parcel holds no name.
            return IdVerificationReportingEvent(parcel.readParcelable<Report.Name>(IdVerificationReportingEvent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<IdVerificationReportingEvent?> {
            return arrayOfNulls(size)
        }
    }
}
