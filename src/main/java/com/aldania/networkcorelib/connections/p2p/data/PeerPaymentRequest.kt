/*
 * Holds a peer payment request: an optional transfer request id plus a nested record of payee,
 * amount, memo and card details, all nullable and mutable.
 */
package com.aldania.networkcorelib.connections.p2p.data

data class PeerPaymentRequest(
    var paymentInfo: PaymentInfo? = null,
    var transferrequestid: String? = null) {

    /**
     * Each constant carries an explicit integer code in value, and the codes are not contiguous.
     */
    enum class PayeeReferenceIdType(val value: Int) {
        UNKNOWN(0),
        NONE(1),
        EMAIL(2),
        PHONENUMBER(3),
        USERNAME(6);
    }

    data class PaymentInfo(
        var payeereferanceid: String? = null,
        var payeereferenceidtype: Int? = null,
        var payeefirstname: String? = null,
        var payeelastname: String? = null,
        var payeenickname: String? = null,
        var amount: String? = null,
        var memo: String? = null,
        var cardid: String? = null,
        var cvv: String? = null,
        var transferRequestId: String? = null
    )
}
