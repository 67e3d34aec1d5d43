/*
 * Gson-mapped eligibility result pairing the error details with a boolean flag; toString labels
 * each field with its lowercase JSON key.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName

data class EligibilityCheckResult(
    @SerializedName("eligibilitycheckerrors")
    val eligibilityCheckErrors: EligibilityCheckErrors,
    @SerializedName("issccapplicable")
    val issccapplicable: Boolean = false
) {
    override fun toString(): String =
        "Eligibilitycheckresult(eligibilitycheckerrors=$eligibilityCheckErrors, issccapplicable=$issccapplicable)"
}
