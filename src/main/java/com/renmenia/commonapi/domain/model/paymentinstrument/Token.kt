/*
 * One wallet token record keyed by lowercase JSON names: the dpan and fpan ids, the last four
 * digits of each, par, payment identifier, status, wallet and wallet type, all as strings. Only
 * paymentNetworkOperator may be null.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import com.google.gson.annotations.SerializedName

data class Token(
    @SerializedName("dpanid")
    var dpanId: String,
    @SerializedName("fpanid")
    var fpanId: String,
    @SerializedName("last4dpan")
    var last4dpan: String,
    @SerializedName("last4pan")
    var last4pan: String,
    @SerializedName("par")
    var par: String,
    @SerializedName("paymentidentifier")
    var paymentIdentifier: String,
    @SerializedName("status")
    var status: String,
    @SerializedName("wallet")
    var wallet: String,
    @SerializedName("wallettype")
    var walletType: String,
    @SerializedName("paymentnetworkoperator")
    var paymentNetworkOperator: String?,
)
