/*
 * Carries the care contact details that DisputeTransactionConnection.getCompanyContactData
 * returns, and renders the mailing address on two lines.
 */
package com.aldania.networkcorelib.connections.transactions.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class DisputeTransactionCompanyContactResponse(
    val programcode: String? = "",
    val carephonenumber: String? = "",
    val carehours: String? = "",
    val careaddress1: String? = "",
    val careaddress2: String? = "",
    val careaddresscity: String? = "",
    val careaddressstate: String? = "",
    val careaddresszip: String? = "",
    val careemail: String? = ""
) : GatewayResponse() {
    /**
     * Returns address formatted as so:
     * careaddress1 [S]
     * careaddress2 [\n]
     * careaddresscity [S]
     * careaddressstate [S]
     * careaddresszip
     */
    fun getAddressString() : String {
        val sb = StringBuilder()
        // With "Line1", "Line2", "City", "ST", "12345" the result is "Line1 Line2\nCity ST 12345";
        // a null part drops out with its separator, while an empty default leaves the separator in
        // place.
        careaddress1?.let { sb.append(it, " ") }
        careaddress2?.let { sb.append(it, "\n")}
        careaddresscity?.let{ sb.append(it, " ") }
        careaddressstate?.let { sb.append( it, " ") }
        careaddresszip?.let { sb.append(it) }
        return sb.toString()
    }
}
