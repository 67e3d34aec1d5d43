/*
 * Typed result of getECashBarcode, adding an optional eCash block with barcode details and a fee
 * to the gateway response.
 */
package com.aldania.networkcorelib.connections.ecash.data

import com.aldania.networkcorelib.gateway.GatewayResponse

import java.math.BigDecimal

import com.google.gson.annotations.SerializedName

class BarcodesResponse : GatewayResponse() {
    @SerializedName("eCash")
    var eCash: ECash? = null
        /**
         * Callers can only read it; Gson fills it by reflection from the eCash key.
         */
        private set

    class ECash(
        val barcodeexpirationdatetime: String,
        val barcodehumanreadable: String,
        val barcodenumber: String,
        val barcodestatus: String,
        val facefee: BigDecimal)
}
