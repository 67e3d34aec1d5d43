/*
 * Analytics event for the credit-limit flows whose name decides which keys it resets. report sends
 * the event to AnalyticsTracker and then resets those keys. Only the name survives parceling.
 */
package com.aldania.securedcard.events

import android.os.Parcel
import android.os.Parcelable

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

data class CreditLimitEvent (val named: Report.Name = Report.Name("Increase_credit_limit")
) : Report(named), Parcelable {

    override fun report(reportResult: ReportResult?) {
        AnalyticsTracker.track(this)
        reset()
    }

    override fun reset() {
        // Only Set_credit_limit takes the four-key branch. The default Increase_credit_limit and
        // any other name reset the seven income and transfer keys, and the frequency goes back to
        // Monthly.
        when (named.value) {
            "Set_credit_limit" -> {
                set(EventKey.TapLaterCreditLimitKey(), "null")
                set(EventKey.TapSetCreditLimitKey(), "null")
                set(EventKey.TapCancelConfirmLimitKey(), "null")
                set(EventKey.ResultConfirmLimitKey(), "unknown")
            }
            else -> {
                set(EventKey.TapLaterKey(), "null")
                set(EventKey.TapIncomeDialogKey(), "null")
                set(EventKey.TapInputCancelKey(), "null")
                set(EventKey.TapConfirmCancelKey(), "null")
                set(EventKey.TypeFrequencyKey(), "Monthly")
                set(EventKey.ResultEligibleKey(), "unknown")
                set(EventKey.ResultsTransferKey(), "unknown")
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Values stored with set are not written, so an event rebuilt by createFromParcel carries only
     * its name, and the !! there fails if that name is null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(named, flags)
    }

    companion object CREATOR : Parcelable.Creator<CreditLimitEvent> {
        override fun createFromParcel(parcel: Parcel): CreditLimitEvent {
            return CreditLimitEvent(parcel.readParcelable(
                CreditLimitEvent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<CreditLimitEvent?> {
            return arrayOfNulls(size)
        }
    }
}
