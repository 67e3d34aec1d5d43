/*
 * Analytics event for managing linked debit cards, keeping an outcome status code and a linked
 * account type in the Report key store. init and every report() call reset both to "unknown", so
 * each report starts from the same state. report() sends the event only once a real account type
 * has been set, and parceling carries just the report name.
 */
package com.aldania.core.features.moneymovement.reportingevents

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

@Keep
data class ManageDebitCardsReportingEvent(
    private val named: Report.Name = Report.Name("Linked_cards_accts")
) : Report(named, 1), Parcelable {

    /**
     * An unset or unrecognised code falls back to DEFAULT; for example, a stored "failed_ACH"
     * returns FailedACH and a missing value returns DEFAULT.
     */
    var status: ManageDebitCardsStatus
        get() {
            // The stored value is the status code, not the constant name
            val statusCode = get(Report.EventKey.ResultsOutcomeKey()) ?: "unknown"
            return ManageDebitCardsStatus.values().firstOrNull { it.statusCode == statusCode }
                ?: ManageDebitCardsStatus.DEFAULT
        }
        set(status) = set(Report.EventKey.ResultsOutcomeKey(), status.statusCode)

    /**
     * Setting null is a no-op, so the previously stored type stays.
     */
    var linkedAccountType: String?
        get() = get(Report.EventKey.TypeKey())
        set(value) =  value?.let { set(Report.EventKey.TypeKey(), it) } ?: Unit


    enum class ManageDebitCardsStatus(val statusCode: String) {
        Success("success"),
        FailedIFT("failed_IFT"),
        FailedACH("failed_ACH"),
        DEFAULT("unknown")
    }

    init {
        reset()
    }

    override fun reset() {
        linkedAccountType = "unknown"
        status = ManageDebitCardsStatus.DEFAULT
    }

    /**
     * The result argument is not read; the event is skipped while the type is still "unknown", and
     * reset runs either way.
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

    class ManageDebitCardsReportingEventCreator : Parcelable.Creator<ManageDebitCardsReportingEvent> {
        override fun createFromParcel(parcel: Parcel): ManageDebitCardsReportingEvent {
            return ManageDebitCardsReportingEvent(
                parcel.readParcelable(ManageDebitCardsReportingEvent::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ManageDebitCardsReportingEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = ManageDebitCardsReportingEventCreator()
    }
}
