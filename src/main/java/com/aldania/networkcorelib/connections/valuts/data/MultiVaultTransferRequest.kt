/*
 * Describes one transfer between two vault endpoints as mutable, nullable fields. The request
 * carries type, authorization and initiator strings. Its route holds the amount and the source and
 * target endpoints, and each endpoint may carry handle details. The nested enums list the string
 * ids for those String fields.
 */
package com.aldania.networkcorelib.connections.valuts.data

import java.math.BigDecimal

class MultiVaultTransferRequest(
    var transfertype: String? = null,
    var transferauthorizationtype: String? = null,
    var initiator: String? = null,
    var transferroute: VaultTransferRoute? = null) {

    class VaultTransferRoute (
        var transactionamount: BigDecimal? = null,
        var sourcetransferendpoint: VaultTransferEndpoint? = null,
        var targettransferendpoint: VaultTransferEndpoint? = null
    )

    class VaultTransferEndpoint (
        var transferEndPointType: String? = null,
        var identifier: String? = null,
        var currency: String? = null,
        var handledata: HandleData? = null
    )

    class HandleData (
        var handle: String? = null,
        var firstname: String? = null,
        var lastname: String? = null,
        var username: String? = null
    )

    /**
     * The fields are typed String, so callers store an enum's id (for example "purse") rather than
     * the enum itself.
     */
    enum class TransferEndpointType(val id: String) {
        PURSE("purse"),
        ACCOUNT("account"),
        CARD("card"),
        HANDLE("handle")
    }

    enum class TransferAuthorizationType(val id: String) {
        EXECUTE("execute")
    }

    enum class TransferCurrencyType(val id: String) {
        USD("USD")
    }
}
