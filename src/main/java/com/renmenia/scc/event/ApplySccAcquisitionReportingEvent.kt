/*
 * Records one step of the card acquisition flow as an analytics event, named "SCC_acquisition"
 * unless another name is passed. Callers create it and set the mutable body properties, and each
 * annotation fixes the JSON key that Gson writes the property under. Only eventName is in the
 * constructor, so equals, hashCode and copy ignore every body property, and copy resets them to
 * their defaults.
 */
package com.renmenia.scc.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
public data class ApplySccAcquisitionReportingEvent(
        private val eventName: String = "SCC_acquisition",
        ) : CommonEvent(eventName)
{
        @SerializedName("Results_application")
        public var resultsApplication: String = ""
        @SerializedName("Tap_apply_fromSCCTile")
        public var tapApplyFromSCCTile: Boolean = false

        @SerializedName("Tap_apply")
        public var tapApply: Boolean = false

        @SerializedName("Tap_income_dialog")
        public var tapIncomeDialog: Boolean = false

        @SerializedName("Tap_application_submit")
        public var tapApplicationSubmit: Boolean = false

        @SerializedName("Type_frequency")
        public var tapFrequency: String = PlanPeriodNames.periodName(1)

        @SerializedName("result_fees")
        public var resultsFees: String = ""

        @SerializedName("Check_agreement")
        public var checkAgreement: Boolean = false

        @SerializedName("Check_marketing")
        public var checkMarketing: Boolean = false

        @SerializedName("Tap_learnMore_fromSCCTile")
        public var tapLearnMoreFromSCCTile: Boolean = false

        @SerializedName("Attempted")
        public var attempted : Boolean? = null
}
