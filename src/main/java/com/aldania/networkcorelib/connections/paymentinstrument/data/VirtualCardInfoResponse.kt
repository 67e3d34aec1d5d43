/*
 * Models a gateway response that describes one virtual payment instrument. It holds summary fields
 * such as status, PIN and issue flags, and the last four digits, plus two optional detail blocks.
 * One block carries the card values in readable form, and the other carries them encrypted.
 */
package com.aldania.networkcorelib.connections.paymentinstrument.data

import com.aldania.networkcorelib.gateway.GatewayResponse

import com.google.gson.annotations.SerializedName

class VirtualCardInfoResponse(
    @SerializedName("paymentinstrument")
    var paymentinstrument: Paymentinstrument? = null
):GatewayResponse() {

    /**
     * Every constructor parameter has a default, so on the JVM Kotlin also generates a no-arg
     * constructor. The defaults are uneven: embossedname starts as an empty string, both flags
     * start false, and the other fields start null.
     */
    class Paymentinstrument(
        @SerializedName("embossedname")
        var embossedname: String? = "",
        @SerializedName("paymentinstrumentid")
        var paymentinstrumentid: String? = null,
        @SerializedName("paymentinstrumenttype")
        var paymentinstrumenttype: String? = null,
        @SerializedName("status")
        var status: String? = null,
        @SerializedName("ispinset")
        var ispinset: Boolean? = false,
        @SerializedName("last4pan")
        var last4pan: String? = null,
        @SerializedName("activateddatetime")
        var activateddatetime: String? = null,
        @SerializedName("issueddatetime")
        var issueddatetime: String? = null,
        @SerializedName("isprivatedataviewable")
        var isprivatedataviewable: Boolean? = false,
        @SerializedName("privatedata")
        var privatedata: Privatedata? = null,
        @SerializedName("encryptedprivatepaymentinstrumentData")
        var encryptedprivatepaymentinstrumentData: EncryptedprivatepaymentinstrumentData? = null
    )

    /**
     * Holds the readable card values, each as a nullable string, so callers must check for null.
     */
    class Privatedata(
        @SerializedName("pan")
        var pan: String? = null,

        @SerializedName("cvv")
        var cvv: String? = null,

        @SerializedName("month")
        var month: String? = null,

        @SerializedName("year")
        var year: String? = null
    )

    /**
     * Holds the encrypted form of the instrument data as four nullable strings. Its JSON key keeps
     * mixed case, so that key must match the serialized name exactly.
     */
    class EncryptedprivatepaymentinstrumentData(
        @SerializedName("version")
        var version: String? = null,

        @SerializedName("ephemeralPublicKey")
        var ephemeralPublicKey: String? = null,

        @SerializedName("publicKeyHash")
        var publicKeyHash: String? = null,

        @SerializedName("data")
        var data: String? = null
    )
}
