/*
 * Holds the ATM PIN value as a mutable, nullable String, null by default.
 */
package com.aldania.networkcorelib.connections.paymentinstrument.data

class ChangeATMPINRequest(var atmpin: String? = null)
