/*
 * Builds an analytics report for transactions, writing each field through a setter into a key of
 * the Report base. report sends the event with AnalyticsTracker and then calls reset, so every
 * report starts again from the same defaults. Equality, hashing and parceling use only the report
 * name.
 */
package com.aldania.baseuilib.commoncomponent.transaction

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class TransactionEvent(
        val named: Report.Name = Report.Name("Transaction")
) : Report(named), Parcelable {
    /**
     * The result argument is not used; tracking runs first and reset follows, so callers must set
     * the fields again before the next report.
     */
    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
        reset()
    }

    /**
     * Defaults: the tap-search key holds the text "false"; channel, merchant and status hold
     * "unknown"; account type and note are empty.
     */
    override fun reset() {
        set(Report.EventKey.TapSearchKey(), false.toString())
        setChannel("unknown")
        setMerchant("unknown")
        setStatus("unknown")
        set(Report.EventKey.AcctTypeKey(), "")
        setNote("")
    }

    public override fun toString(): String = "TransactionEvent(named=$named)"

    fun setNote(note: String) {
        set(Report.EventKey.ActionTypeKey(), note)
    }

    fun setChannel(channel: String) {
        set(Report.EventKey.ResultsDetailKey(), channel)
    }

    fun setMerchant(merchant: String) {
        set(Report.EventKey.ResultsActionKey(), merchant)
    }

    override fun describeContents() = 0

    fun setStatus(status: String) {
        set(Report.EventKey.ResultsSearchKey(), status)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is TransactionEvent)
            return false
        if (named != other.named)
            return false
        return true
    }

    override fun hashCode(): Int {
        return named.hashCode()
    }

    /**
     * Only the name is written, so an instance rebuilt from the parcel has none of the values set
     * through the setters.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            named.writeToParcel(this, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TransactionEvent> {
        override fun createFromParcel(parcel: Parcel): TransactionEvent {
            return TransactionEvent(
                    Report.Name.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TransactionEvent?> {
            return arrayOfNulls(size)
        }
    }
}
