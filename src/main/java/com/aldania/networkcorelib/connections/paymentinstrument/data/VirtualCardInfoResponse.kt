package com.aldania.networkcorelib.connections.paymentinstrument.data

import com.aldania.networkcorelib.gateway.GatewayResponse

import json.JsonFieldName

/**
 * JSON keys are matched by the annotated names, which keep the payload's mixed casing, such as
 * encryptedprivatepaymentinstrumentData and ephemeralPublicKey.
 */
class VirtualCardInfoResponse(
    @JsonFieldName("paymentinstrument")
    var paymentinstrument: Paymentinstrument? = null
):GatewayResponse() {

    /**
     * Defaults differ: embossedname starts as "", the two flags as false, and every other field as
     * null.
     */
    class Paymentinstrument(
        @JsonFieldName("embossedname")
        var embossedname: String? = "",
        @JsonFieldName("paymentinstrumentid")
        var paymentinstrumentid: String? = null,
        @JsonFieldName("paymentinstrumenttype")
        var paymentinstrumenttype: String? = null,
        @JsonFieldName("status")
        var status: String? = null,
        @JsonFieldName("ispinset")
        var ispinset: Boolean? = false,
        @JsonFieldName("last4pan")
        var last4pan: String? = null,
        @JsonFieldName("activateddatetime")
        var activateddatetime: String? = null,
        @JsonFieldName("issueddatetime")
        var issueddatetime: String? = null,
        @JsonFieldName("isprivatedataviewable")
        var isprivatedataviewable: Boolean? = false,
        @JsonFieldName("privatedata")
        var privatedata: Privatedata? = null,
        @JsonFieldName("encryptedprivatepaymentinstrumentData")
        var encryptedprivatepaymentinstrumentData: EncryptedprivatepaymentinstrumentData? = null
    )

    /**
     * Holds the full card number and CVV as plain strings, so keep instances out of logs.
     */
    class Privatedata(
        @JsonFieldName("pan")
        var pan: String? = null,

        @JsonFieldName("cvv")
        var cvv: String? = null,

        @JsonFieldName("month")
        var month: String? = null,

        @JsonFieldName("year")
        var year: String? = null
    )

    /**
     * Encrypted form of the private data; every part stays an opaque string here.
     */
    class EncryptedprivatepaymentinstrumentData(
        @JsonFieldName("version")
        var version: String? = null,

        @JsonFieldName("ephemeralPublicKey")
        var ephemeralPublicKey: String? = null,

        @JsonFieldName("publicKeyHash")
        var publicKeyHash: String? = null,

        @JsonFieldName("data")
        var data: String? = null
    )
}
