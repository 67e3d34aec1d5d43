/*
 * Exposes the gateway's peer-to-peer transfer-request and payment endpoints as suspend calls.
 * Every method follows the same order: build the gateway headers, call the matching service method
 * with those headers and the caller's body or query values, then pass the raw response to the
 * inherited fetch with the class to parse it into. The class declares no fields of its own, and no
 * method here depends on an earlier call. Return types vary, so transfer requests, payments,
 * listings and details are each read into their own response class.
 */
package com.aldania.networkcorelib.connections.p2p

import com.aldania.networkcorelib.connections.p2p.data.P2PActionRequest
import com.aldania.networkcorelib.connections.p2p.data.P2PRequestMoneyRequest
import com.aldania.networkcorelib.connections.p2p.data.P2PTransferRequest
import com.aldania.networkcorelib.connections.p2p.data.P2PTransferRequestResponse
import com.aldania.networkcorelib.connections.p2p.data.PeerPaymentRequest
import com.aldania.networkcorelib.connections.p2p.data.PeerPaymentResponse
import com.aldania.networkcorelib.connections.p2p.data.PeerTransferResponse
import com.aldania.networkcorelib.connections.transactions.data.TransferDetailResponse
import com.aldania.networkcorelib.gateway.GatewayConnection
import com.aldania.networkcorelib.gateway.GatewayResponse

class P2PConnection : GatewayConnection() {
    /**
     * Cancel and decline take the same P2PTransferRequest and return the same type, so the only
     * difference is the service endpoint. Which method the caller picks decides the action.
     */
    suspend fun cancelTransferRequest(
        reqBody: P2PTransferRequest
    ): P2PTransferRequestResponse {
        val headers = getGatewayHeader()

        val response = getService().cancelP2PTransferRequest(
            requestBody = reqBody,
            headers = headers
        )
        return fetch(response, P2PTransferRequestResponse::class.java)
    }

    suspend fun declineTransferRequest(
        reqBody: P2PTransferRequest
    ): P2PTransferRequestResponse {
        val headers = getGatewayHeader()
        val response = getService().declineP2PTransferRequest(
            requestBody = reqBody,
            headers = headers
        )
        return fetch(response, P2PTransferRequestResponse::class.java)
    }

    /**
     * Unlike the other calls here, this returns the bare GatewayResponse, so no endpoint-specific
     * fields are parsed from the reply.
     */
    suspend fun requestP2PMoneyTransactions(
        reqBody: P2PRequestMoneyRequest
    ): GatewayResponse {
        val headers = getGatewayHeader()
        val response = getService().requestP2PTransactions(
            requestBody = reqBody,
            headers = headers
        )
        return fetch(response, GatewayResponse::class.java)
    }

    /**
     * The two offsets are passed through as separate values, offset and requestOffset. For
     * example, a call with no arguments sends offset 0, requestOffset 0 and limit 50. Nothing here
     * checks that the values are non-negative.
     */
    suspend fun getP2PTransactions(
        offset: Int = 0,
        request_offset: Int = 0,
        limit: Int = 50
    ): PeerTransferResponse {
        val headers = getGatewayHeader()
        val response = getService().getP2PTransactions(
            offset = offset,
            requestOffset = request_offset,
            limit = limit,
            headers = headers
        )
        return fetch(response, PeerTransferResponse::class.java)
    }

    /**
     * Accept, reject and cancel all take a P2PActionRequest and return PeerPaymentResponse; only
     * the service method they call differs.
     */
    suspend fun acceptP2PTransactions(
        request: P2PActionRequest
    ): PeerPaymentResponse {
        val headers = getGatewayHeader()
        val response = getService().acceptP2PTransactions(
            requestBody = request,
            headers = headers
        )
        return fetch(response, PeerPaymentResponse::class.java)
    }

    suspend fun rejectPeerPayment(
        reqBody: P2PActionRequest
    ): PeerPaymentResponse {
        val headers = getGatewayHeader()
        val response = getService().rejectPeerPayment(
            requestBody = reqBody,
            headers = headers
        )
        return fetch(response, PeerPaymentResponse::class.java)
    }

    suspend fun cancelPeerPayment(
        reqBody: P2PActionRequest
    ): PeerPaymentResponse {
        val headers = getGatewayHeader()
        val response = getService().cancelPeerPayment(
            requestBody = reqBody,
            headers = headers
        )
        return fetch(response, PeerPaymentResponse::class.java)
    }

    /**
     * Parameters are renamed on the way through: accountId becomes accountNum and
     * transferidentifier becomes transferIdentifier. Both are Strings, so passing them
     * positionally in the wrong order still compiles.
     */
    suspend fun getTransactionDetailsForTransferByAccount(
        transferidentifier: String,
        accountId: String
    ): TransferDetailResponse {
        val headers = getGatewayHeader()
        val response = getService().getTransactionDetailsForTransferByAccount(
            accountNum = accountId,
            transferIdentifier = transferidentifier,
            headers = headers
        )
        return fetch(response, TransferDetailResponse::class.java)
    }

    /**
     * A new payment uses PeerPaymentRequest, while the accept, reject and cancel calls above use
     * P2PActionRequest. All four read their reply as PeerPaymentResponse.
     */
    suspend fun sendPeerPayment(
        reqBody: PeerPaymentRequest
    ): PeerPaymentResponse {
        val headers = getGatewayHeader()
        val response = getService().sendPeerPayment(
            requestBody = reqBody,
            headers = headers
        )
        return fetch(response, PeerPaymentResponse::class.java)
    }
}
