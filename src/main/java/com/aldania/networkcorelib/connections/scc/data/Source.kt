/*
 * Plain value record of one account: identifiers, name, type and Double balance.
 */
package com.aldania.networkcorelib.connections.scc.data

data class Source(
    val accountidentifier: String,
    val accountnumber: String,
    val balance: Double,
    val last4digits: String,
    val name: String,
    val type: String
)
