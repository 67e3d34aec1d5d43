/*
 * Immutable user record with primary-holder flag, KYC state, status and identifier.
 */
package com.aldania.networkcorelib.connections.scc.data

data class User(
        val isprimaryaccountholder: Boolean,
        val kycstatedata: Kycstatedata,
        val status: String,
        val useridentifier: String
) {
        companion object {
                /**
                 * One shared instance with a false flag, blank strings and Kycstatedata.empty.
                 */
                val empty: User = User(
                        isprimaryaccountholder = false, kycstatedata = Kycstatedata.empty,
                        status = "", useridentifier =  ""
                )
        }
}
