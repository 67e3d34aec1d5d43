/*
 * Analytics event for linking a bank account over ACH, kept in the Report key store under a
 * results key and a continue key. init and report() both call reset, which sets results to
 * "unknown" and continue to the text "null"; report() records the given result, tracks the event,
 * then resets.
 */
package com.aldania.core.features.moneymovement.reportingevents

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import util.LazyFactory

data class MoneyMovementAchLinkBankAccountReportingEvent(
    val named: Report.Name = Report.Name("LinkAccount")
) : Report(named, LazyFactory.create(1)), Parcelable {

    init {
        reset()
    }

    override fun reset() {
        set(Report.EventKey.ResultsKey(), "unknown")
        set(Report.EventKey.ContinueKey(), "null")
    }

    /**
     * A null result leaves the stored results value in place, which after a reset is "unknown".
     */
    override fun report(result: ReportResult?) {
        result?.let {
            set(Report.EventKey.ResultsKey(), it.value)
        }
        AnalyticsTracker.track(this)
        reset()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(named, flags)
    }

    class MoneyMovementAchLinkBankAccountReportingEventCreator : Parcelable.Creator<MoneyMovementAchLinkBankAccountReportingEvent> {
        /**
         * readParcelable must return the name written by writeToParcel; a null here throws through
         * the !!.
         */
        override fun createFromParcel(parcel: Parcel): MoneyMovementAchLinkBankAccountReportingEvent {
            return MoneyMovementAchLinkBankAccountReportingEvent(
                parcel.readParcelable(MoneyMovementAchLinkBankAccountReportingEvent::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<MoneyMovementAchLinkBankAccountReportingEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = MoneyMovementAchLinkBankAccountReportingEventCreator()
    }
}
