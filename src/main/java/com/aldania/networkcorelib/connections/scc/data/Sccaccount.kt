/*
 * Models an account with nullable fields for holders, payment, balance, status and terms, plus one
 * shared empty placeholder.
 */
package com.aldania.networkcorelib.connections.scc.data

data class Sccaccount(
    val accountholders: List<Accountholder>?,
    val accountidentifier: String?,
    val accountstatuschangeddatetime: String?,
    val currency: String?,
    val payment: Payment?,
    val productcode: String?,
    val sccbalance: Sccbalance?,
    val status: String?,
    val statuscure: String?,
    val statusreasons: List<String>?,
    val termsacceptances: List<Termsacceptance>?,
    val latestallowedpaymentdate: String?,
    val enrollmentstatus: String?
){
    companion object{
        /**
         * Fills each of the thirteen fields with an empty list, an empty string, or the empty
         * Payment or Sccbalance, never with null directly.
         */
        val empty = Sccaccount(listOf(), "", "", "", Payment.empty, "",
            Sccbalance.empty, "", "", listOf(), listOf(), "", "" )
    }
}
