/*
 * Analytics event for unlinking accounts, storing a linked account type, an outcome status code
 * and a result in the Report key store. init and each report() reset all three; report() sends the
 * event only when the type is no longer "unknown". Only the name is parceled, and the creator must
 * read it back non-null.
 */
package com.aldania.core.features.moneymovement.reportingevents

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

@Keep
data class UnlinkAccountsReportingEvent(
    private val named: Report.Name = Report.Name("Unlink")
) : Report(named, 1), Parcelable {

    /**
     * A stored "success" maps back to Success; a missing or unmatched code maps to DEFAULT.
     */
    var status: UnlinkAccountsStatus
        get() {
            // The stored value is the status code, not the constant name
            val statusCode = get(Report.EventKey.ResultsOutcomeKey()) ?: "unknown"
            return UnlinkAccountsStatus.values().firstOrNull { it.statusCode == statusCode }
                ?: UnlinkAccountsStatus.DEFAULT
        }
        set(status) = set(Report.EventKey.ResultsOutcomeKey(), status.statusCode)

    /**
     * Null is ignored, keeping the previous type.
     */
    var linkedAccountType: String?
        get() = get(Report.EventKey.TypeKey())
        set(value) = value?.let { set(Report.EventKey.TypeKey(), it) } ?: Unit

    /**
     * The setter stores the result's value string; the getter passes the stored text, or "unknown"
     * when the key is absent, to ReportResult.valueOf.
     */
    var result: ReportResult
        get() = ReportResult.valueOf(get(Report.EventKey.ResultsKey()) ?: "unknown")
        set(value) = set(Report.EventKey.ResultsKey(), value.value)

    init {
        reset()
    }

    override fun reset() {
        linkedAccountType = "unknown"
        status = UnlinkAccountsStatus.DEFAULT
        result = ReportResult.DEFAULT
    }

    /**
     * The result parameter shadows the result property and is not read here; the stored result is
     * what gets tracked.
     */
    override fun report(result: ReportResult?) {
        if (linkedAccountType != "unknown") {
            AnalyticsTracker.track(this)
        }
        reset()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(named, flags)
    }

    class UnlinkAccountsReportingEventCreator : Parcelable.Creator<UnlinkAccountsReportingEvent> {
        override fun createFromParcel(parcel: Parcel): UnlinkAccountsReportingEvent {
            return UnlinkAccountsReportingEvent(
                parcel.readParcelable(UnlinkAccountsReportingEvent::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<UnlinkAccountsReportingEvent?> {
            return arrayOfNulls(size)
        }
    }

    enum class UnlinkAccountsStatus(val statusCode: String) {
        Success("success"),
        FailedIFT("failed_IFT"),
        FailedACH("failed_ACH"),
        DEFAULT("unknown")
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = UnlinkAccountsReportingEventCreator()
    }
}
