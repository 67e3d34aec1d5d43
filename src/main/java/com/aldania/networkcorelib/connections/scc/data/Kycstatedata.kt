/*
 * Holds KYC and OFAC status strings, where only the OFAC status is required.
 */
package com.aldania.networkcorelib.connections.scc.data

data class Kycstatedata(
    val ofacstatus: String,
    val kycStatus: String? = "",
    val kycPendingGate: String? = "",
) {
    companion object {
        val empty = Kycstatedata("", "", "")
    }
}
