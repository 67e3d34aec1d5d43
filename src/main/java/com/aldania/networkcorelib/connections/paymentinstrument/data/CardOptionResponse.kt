/*
 * Card options reply extending GatewayResponse; cardoptions starts as null, and each option's fee
 * is a BigDecimal.
 */
package com.aldania.networkcorelib.connections.paymentinstrument.data

import com.aldania.networkcorelib.gateway.GatewayResponse

import java.math.BigDecimal

class CardOptionResponse : GatewayResponse() {
    var cardoptions: List<CardOption>? = null

    class CardOption(
        var cardtype: String,
        var fee: BigDecimal,
        var isfreeeligible: Boolean
    )
}
