/*
 * Holds one token record as nine plain strings, with equality and copying supplied by the data
 * class.
 */
package com.aldania.networkcorelib.connections.paymentinstrument.data

data class Token(
    val dpanid: String,
    val fpanid: String,
    val last4dpan: String,
    val last4pan: String,
    val par: String,
    val paymentidentifier: String,
    val status: String,
    val wallet: String,
    val wallettype: String
)
