/*
 * Gateway response whose fee list stays null until something assigns it.
 */
package com.aldania.networkcorelib.connections.transfers.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class TransferFeeInfoResponse: GatewayResponse(){
    var fees: List<TransferFeeInfo>? = null
}
