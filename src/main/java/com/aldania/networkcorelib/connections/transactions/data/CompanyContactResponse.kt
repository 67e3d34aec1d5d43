/*
 * Holds customer-care contact fields from a gateway response, each nullable with an empty-string
 * default. getAddressString builds the same layout as
 * DisputeTransactionCompanyContactResponse.getAddressString.
 */
package com.aldania.networkcorelib.connections.transactions.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class CompanyContactResponse(
    val careaddress1: String? = "",
    val careaddress2: String? = "",
    val careaddresscity: String? = "",
    val careaddressstate: String? = "",
    val careaddresszip: String? = "",
    val careemail: String? = "",
    val carehours: String? = "",
    val carephonenumber: String? = "",
    val programcode: String? = ""
): GatewayResponse() {
    /**
     * A null part is skipped together with its separator, but an empty string still adds its
     * separator.
     */
    fun getAddressString() : String {
        val sb = StringBuilder()
        careaddress1?.let { sb.append(it, " ") }
        careaddress2?.let { sb.append(it, "\n")}
        careaddresscity?.let{ sb.append(it, " ") }
        careaddressstate?.let { sb.append( it, " ") }
        careaddresszip?.let { sb.append(it) }
        return sb.toString()
    }
}
