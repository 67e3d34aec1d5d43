/*
 * Gson-mapped terms acceptance record: a date-time kept as a plain string, a flag defaulting to
 * false and a terms identifier defaulting to empty.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName

data class TermsAcceptance(
    @SerializedName("termsacceptancedatetime")
    val termsAcceptanceDateTime: String = "",
    @SerializedName("termsacceptanceflag")
    val termsAcceptanceFlag: Boolean = false,
    @SerializedName("termsidentifier")
    val termsIdentifier: String = ""
){
    override fun toString(): String =
        "Termsacceptance(termsacceptancedatetime=$termsAcceptanceDateTime, termsacceptanceflag=$termsAcceptanceFlag, termsidentifier=$termsIdentifier)"
}
