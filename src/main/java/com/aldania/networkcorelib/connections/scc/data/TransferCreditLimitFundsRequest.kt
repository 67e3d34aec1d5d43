/*
 * Wraps a single transfer amount, kept as a string rather than a number.
 */
package com.aldania.networkcorelib.connections.scc.data

data class TransferCreditLimitFundsRequest(val amount: String)
