/*
 * Analytics event for making a card payment, named "Make_payment" by default. Its tap flags and
 * result strings start as null and are set by callers before the event is used.
 */
package com.renmenia.scc.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
public data class SccPaymentEvent(
        private val eventName: String = "Make_payment",
        ) : CommonEvent(eventName)
{
    /**
     * These TYPE values are plain vals, not const, so Java callers reach them through getters on
     * Companion.
     */
    companion object {
        val TYPESTATEMENT: String = "statement"
        val TYPECURRENT: String = "current"
        val TYPEMINI: String = "mini"
        val TYPEOTHER: String = "other"
        val TYPELESST: String = "other-less"
        val TYPENORMAL: String = "other-normal"

        /**
         * As a JvmField in the companion, this is one static field shared by every instance. Gson
         * skips static fields by default, so it does not appear in the event JSON.
         */
        @JvmField
        public var typeAmountString: String = ""
    }

    @SerializedName("Tap_Payment_source")
    public var tapPaymentSource: Boolean? = null

    @SerializedName("Tap_Payment_date")
    public var tapPaymentDate: Boolean? = null

    @SerializedName("Tap_amount_dialog")
    public var tapAmountDialog: Boolean? = null

    @SerializedName("Tap_cancel")
    public var tapCancel: Boolean? = null

    @SerializedName("Results_payments")
    public var resultsPayment: String? = null

    @SerializedName("Results_schedule")
    public var resultsSchedule: String? = null

    @SerializedName("Type_amount")
    public var typeAmount: String? = null

}
