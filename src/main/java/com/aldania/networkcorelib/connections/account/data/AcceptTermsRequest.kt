/*
 * Request body that carries a list of terms acceptances, each with an identifier, a date-time
 * string and a flag.
 */
package com.aldania.networkcorelib.connections.account.data

class AcceptTermsRequest (
    val termsacceptances: List<AcceptTerms>
) {

    /**
     * AcceptTerms stores the id string, not this enum.
     */
    enum class TermsIdentifier(val id: String) {
        IRS_CERT("isIRSCert"),
        W8_CERT("isW8Cert")
    }

    data class AcceptTerms (
        val termsidentifier: String,
        val termsacceptancedatetime: String,
        val termsacceptanceflag: Boolean
    )
}
