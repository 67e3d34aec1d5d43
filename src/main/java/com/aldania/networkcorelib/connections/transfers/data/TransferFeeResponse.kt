/*
 * Holds a calculated fee result: a total, itemized fees, amount limits and whether the recipient
 * may accept. Every property is nullable and starts as null, so readers must handle absent data.
 * Each nested class keeps mutable fields set through a constructor whose arguments are all
 * optional.
 */
package com.aldania.networkcorelib.connections.transfers.data

import com.aldania.networkcorelib.gateway.GatewayResponse
import java.math.BigDecimal

class TransferFeeResponse: GatewayResponse() {
    var calculatedtotal: BigDecimal? = null
    var fees: List<FeeDetail>? = null
    var limits: List<AmountDetail>? = null
    /**
     * Null means the value was never set, which is distinct from false.
     */
    var isrecipientallowedtoaccept: Boolean? = null

    class FeeDetail {
        var type: String? = null
        var frequency: String? = null
        var amount: BigDecimal? = null

        constructor(type: String? = null, frequency: String? = null, amount: BigDecimal? = null) {
            this.type = type
            this.frequency = frequency
            this.amount = amount
        }
    }

    class AmountDetail {
        var type: String? = null
        var frequency: String? = null
        var minimumAmount: BigDecimal? = null
        var maximumAmount: BigDecimal? = null
        /**
         * Like the other limit amounts, this may stay null if not supplied.
         */
        var amountRemaining: BigDecimal? = null

        constructor(type: String? = null, frequency: String? = null, minimumAmount: BigDecimal? = null, maximumAmount: BigDecimal? = null, amountRemaining: BigDecimal? = null) {
            this.type = type
            this.frequency = frequency
            this.minimumAmount = minimumAmount
            this.maximumAmount = maximumAmount
            this.amountRemaining = amountRemaining
        }
    }
}
