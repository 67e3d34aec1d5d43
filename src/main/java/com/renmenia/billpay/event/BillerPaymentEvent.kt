/*
 * Analytics event for scheduling a bill payment. The default one-time name is private, so callers
 * must pass RecurringPayment_Schedule or Payment_Change to the constructor or setName to report
 * the other cases.
 */
package com.renmenia.billpay.event

import androidx.annotation.Keep
import com.renmenia.core.analytics.AttemptedCommonEvent

@Keep
data class BillerPaymentEvent(
    private var name: String = OnetimePayment_Schedule,
) : AttemptedCommonEvent(name) {
    override fun getName(): String = name

    override fun setName(name: String) {
        this.name = name
    }
    companion object {
        private const val OnetimePayment_Schedule = "OnetimePayment_Schedule"

        const val RecurringPayment_Schedule = "RecurringPayment_Schedule"

        const val Payment_Change = "Payment_Change"
    }
}
