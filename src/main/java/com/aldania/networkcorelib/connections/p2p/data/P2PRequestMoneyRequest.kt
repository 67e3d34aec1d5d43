/*
 * Request body for asking money from others: a nullable list where each entry names a requestee by
 * reference id and id type, plus name, amount and memo.
 */
package com.aldania.networkcorelib.connections.p2p.data

import java.math.BigDecimal

data class P2PRequestMoneyRequest(
    var requests: List<RequestMoneyInfo>? = null
) {
    data class RequestMoneyInfo(
        var requesteereferenceid: String? = null,
        var requesteereferenceidtype: String? = null,
        var requesteefirstname: String?= null,
        var requesteelastname: String? = null,
        var amount: BigDecimal? = null,
        var memo: String? = null
    )
}
