/*
 * Models the reply to a barcode request. Gson fills the optional eCash object, whose fields hold
 * the barcode's number, readable form, status, expiry time and face fee.
 */
package com.renmenia.commonapi.domain.model.ecash

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class BarcodesResponse
/**
 * eCash defaults to null, so callers must check it before reading any barcode details.
 */
@JvmOverloads
constructor(
    @SerializedName("eCash")
    val eCash: ECash? = null,
) {
    data class ECash
    @JvmOverloads
    constructor(
            @SerializedName("barcodeexpirationdatetime")
            var barcodeexpirationdatetime: String,
            @SerializedName("barcodehumanreadable")
            var barcodehumanreadable: String,
            @SerializedName("barcodenumber")
            var barcodenumber: String,
            @SerializedName("barcodestatus")
            var barcodestatus: String,
            @SerializedName("facefee")
            var facefee: BigDecimal,
    )
}
