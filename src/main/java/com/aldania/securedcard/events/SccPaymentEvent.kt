/*
 * Analytics event for making a secured card payment. report sends it to AnalyticsTracker and then
 * resets the payment results, the amount and the tap keys. Parceling carries only the name.
 */
package com.aldania.securedcard.events

import android.os.Parcel
import android.os.Parcelable

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

data class SccPaymentEvent (val named: Report.Name = Report.Name("Make_payment")) : Report(named), Parcelable {
    companion object CREATOR : Parcelable.Creator<SccPaymentEvent> {
        override fun createFromParcel(parcel: Parcel): SccPaymentEvent {
            return SccPaymentEvent(parcel.readParcelable(SccPaymentEvent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<SccPaymentEvent?> {
            return arrayOfNulls(size)
        }

        /**
         * This is a companion property, so every SccPaymentEvent shares one value and it is not
         * written to the parcel.
         */
        var pendingText: String = ""
    }

    override fun report(reportResult: ReportResult?) {
        AnalyticsTracker.track(this)
        reset()
    }

    override fun reset() {
        set(EventKey.ResultsPaymentKey(), "unknown")
        set(EventKey.ResultsPaymentsKey(), "unknown")
        set(EventKey.TypeAmountKey(), "")
        set(EventKey.ResultsPaymentsKey(), "")
        set(EventKey.TapAmountDialogKey(), "null")
        set(EventKey.TapPaymentDateKey(), "null")
        set(EventKey.TapPaymentSourceKey(), "null")
        set(EventKey.TapCancelKey(), "null")
    }

    /**
     * Writes ResultsPaymentsKey, which reset empties, so each amount lasts only until the next
     * report.
     */
    fun setAmount(amount: String) {
        set(EventKey.ResultsPaymentsKey(), amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(named, flags)
    }
}
