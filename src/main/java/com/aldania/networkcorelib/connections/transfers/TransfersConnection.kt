/*
 * Wraps the gateway calls for transfers. Each suspend method reads a header value from
 * getGatewayHeader and passes it, with its own arguments, to the matching call on the inherited
 * service. It then hands that call's result to fetch, together with the response class it must
 * produce. Headers are read anew on every call, so no state is held between methods. Callers must
 * run inside a coroutine.
 */
package com.aldania.networkcorelib.connections.transfers

import com.aldania.networkcorelib.connections.transfers.data.PayOffSCCPaymentRequest
import com.aldania.networkcorelib.connections.transfers.data.PayOffSCCPaymentResponse
import com.aldania.networkcorelib.connections.transfers.data.TransferFeeInfoResponse
import com.aldania.networkcorelib.connections.transfers.data.TransferFeeResponse
import com.aldania.networkcorelib.connections.transfers.data.TransferFeeType
import com.aldania.networkcorelib.connections.valuts.data.MultiVaultTransferRequest
import com.aldania.networkcorelib.connections.vault.data.VaultTransferResponse
import com.aldania.networkcorelib.gateway.GatewayAPIs
import com.aldania.networkcorelib.gateway.GatewayConnection

class TransfersConnection
    : GatewayConnection() {

    /**
     * Assess the fee of a transfer between vaults
     *
     * @return TransferFeeResponse
     */
    suspend fun assessTransferFee(
        request: MultiVaultTransferRequest
    ): TransferFeeResponse {
        // The header is read on each call rather than cached, so each request carries the value
        // current at that moment.
        val getGoalsHeaderUnauthenticatedResource =
            this.getGatewayHeader()

        // This takes the same MultiVaultTransferRequest type that submitMultiVaultTransfer sends,
        // so one request object can be priced first and then submitted.
        return this.fetch(
            service.assessTransferFee(
                request = request,
                headers = getGoalsHeaderUnauthenticatedResource
            ),
            TransferFeeResponse::class.java
        )
    }

    /**
     * Submit an SCC payment for the given account
     *
     * @return PayOffSCCPaymentResponse
     */
    suspend fun payOffSCCPayment(
        request: PayOffSCCPaymentRequest,
        accountId: String
    ): PayOffSCCPaymentResponse {
        val getGoalsHeaderUnauthenticatedResource =
            this.getGatewayHeader()

        // accountId goes to the service as its own accountIdentifier argument, apart from the
        // payload.
        return this.fetch(
            service.payOffSCCPayment(
                requestPayload = request,
                accountIdentifier = accountId,
                headers = getGoalsHeaderUnauthenticatedResource,
            ),
            PayOffSCCPaymentResponse::class.java
        )
    }

    /** Makes a transfer whose route names a card or a handle. */
    suspend fun submitMultiVaultTransfer(request: MultiVaultTransferRequest): VaultTransferResponse =
        fetch(service.submitMultiVaultTransfer(request = request, headers = getGatewayHeader()), VaultTransferResponse::class.java)

    suspend fun transferFeeInfo(
        feeType: TransferFeeType
    ): TransferFeeInfoResponse {
        val getGoalsHeaderUnauthenticatedResource =
            this.getGatewayHeader()

        // Only the string held in feeType.type is sent, not the TransferFeeType itself.
        return this.fetch(
            service.transferFeeInfo(
                type = feeType.type,
                headers = getGoalsHeaderUnauthenticatedResource,
            ),
            TransferFeeInfoResponse::class.java
        )
    }

}
