/*
 * Wraps a list of SccAccount entries and an eligibility check result; each is null when absent
 * from the JSON.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName

data class SCCAccountResponse(
    @SerializedName("sccaccounts") val sccAccounts: List<SccAccount>? = null,
    @SerializedName("eligibilitycheckresult") val eligibilitycheckresult: EligibilityCheckResult? = null
)
