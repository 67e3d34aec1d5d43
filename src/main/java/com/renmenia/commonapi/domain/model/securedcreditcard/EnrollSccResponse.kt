/*
 * Gson-mapped enrollment reply; account is null when the JSON carries no account object.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName

data class EnrollSccResponse(
    @SerializedName("account")
    val account: EnrollAccount? = null
) {
    /**
     * All three fields default to empty strings, so a missing key yields empty text.
     */
    class EnrollAccount(
        @SerializedName("accountidentifier")
        val accountIdentifier: String = "",
        @SerializedName("accountreferencenumber")
        val accountReferenceNumber: String = "",
        @SerializedName("status")
        val status: String = ""
    )

}
