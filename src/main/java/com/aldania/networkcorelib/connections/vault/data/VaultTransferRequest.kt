/*
 * Describes a vault transfer request as plain mutable fields: the top level carries type,
 * authorization and initiator strings, while a TransferRoute nests the amount together with the
 * source and target endpoints.
 */
package com.aldania.networkcorelib.connections.vault.data

import java.math.BigDecimal

class VaultTransferRequest(
        var transfertype: String? = null,
        var transferauthorizationtype: String? = null,
        var initiator: String? = null,
        var transferroute: TransferRoute? = null) {


    /**
     * The request fields are typed String, so an enum value such as
     * TransferAuthorizationType.EXECUTE has to be assigned through its id string, and nothing here
     * checks that a field holds one of these ids.
     */
    enum class TransferEndpointType(val id: String) {
        PURSE("purse"),
        ACCOUNT("account")
    }

    enum class TransferAuthorizationType(val id: String) {
        EXECUTE("execute")
    }

    enum class TransferCurrencyType(val id: String) {
        USD("USD")
    }

    class TransferRoute(var transactionamount: BigDecimal? = null,
                        var sourcetransferendpoint: TransferEndpoint? = null,
                        var targettransferendpoint: TransferEndpoint? = null)

    class TransferEndpoint(var transferEndPointType: String? = null,
                           var identifier: String? = null,
                           var currency: String? = null)
}
