/*
 * Card summary; all fields default to null except isMaintenance, which is mutable.
 */
package com.aldania.networkcorelib.connections.account.data

data class Card(
	val cardtype: String? = null,
	val deliverystatus: DeliveryStatus? = null,
	val ismailstatusreasonavailable: Boolean? = null,
	val last4pan: String? = null,
	var isMaintenance: Boolean = false
)
