/*
 * Card activation body: expdate, cvv, ssn and atmpin are required, while cardnumber and
 * PaymentInstrumentIdentifier default to null.
 */
package com.aldania.networkcorelib.connections.paymentinstrument.data

data class ActivateCardRequest(
    val cardnumber: String? = null,
    val expdate: String,
    val cvv: String,
    val ssn: String,
    val atmpin: String,
    val PaymentInstrumentIdentifier: String? = null
)
