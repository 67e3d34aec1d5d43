/*
 * Request body for getECashBarcode, carrying an optional amount and location plus memo, partner,
 * recipient and transaction type.
 */
package com.aldania.networkcorelib.connections.ecash.data

import java.math.BigDecimal

class BarcodeRequest (
    val amount: BigDecimal?,
    val geolocation: Geolocation?,
    val memo: String,
    val partnerid: String,
    val recipient: Recipient,
    val transactiontype: String ) {

    /**
     * String constants for transactiontype; the field itself accepts any String.
     */
    companion object {
        const val typeLoad = "Load"
        const val typeSend = "Send"
    }

    class Geolocation(
        val latitude: String,
        val longitude: String)

    class Recipient(
        val firstname: String?,
        val lastname: String?,
        val phonenumber: String?,
        val username: String?)
}
