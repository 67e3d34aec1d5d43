/*
 * Analytics event for the credit-limit flow, sent as NAME_INCREASE_LIMIT unless NAME_SET_LIMIT or
 * another name is passed in. Callers fill in the body properties afterwards. Since eventName is
 * the only constructor property, two instances with different body values still compare equal.
 */
package com.renmenia.scc.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
public data class CreditLimitEvent(
        private val eventName: String = NAME_INCREASE_LIMIT,
) : CommonEvent(eventName) {

    companion object {
        /** Event name for increasing the credit limit */
        public const val NAME_INCREASE_LIMIT: String = "Increase_credit_limit"

        /** Event name for set credit limit */
        public const val NAME_SET_LIMIT: String = "Set_credit_limit"

        /**
         * These are plain strings for typeFrequency, which itself starts out empty.
         */
        public const val FREQUENCY_ANNUALLY: String = "Annually"
        public const val FREQUENCY_MONTHLY: String = "Monthly"
    }

    /**
     * The tap flags stay null until they are set, so they can be told apart from false. Under
     * Gson's default settings, null fields are left out of the JSON.
     */
    @SerializedName("Tap_input_cancel")
    public var tapInputCancel: Boolean? = null

    @SerializedName("Tap_confirm_cancel")
    public var tapConfirmCancel: Boolean? = null

    @SerializedName("Tap_later")
    public var tapLater: Boolean? = null

    @SerializedName("Tap_income_dialog")
    public var tapIncomeDialog: Boolean? = null

    @SerializedName("Result_Eligible")
    public var resultEligible: String = ""
    @SerializedName("Type_frequency")
    public var typeFrequency: String = ""
    @SerializedName("Results_transfer")
    public var resultTransfer: String = ""
}
