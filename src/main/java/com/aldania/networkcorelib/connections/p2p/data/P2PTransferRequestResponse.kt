/*
 * Gateway response holding a nullable list of per-request statuses, each giving response code,
 * request id, requestor, requestee, transfer token, error code and status as nullable strings.
 */
package com.aldania.networkcorelib.connections.p2p.data

import com.aldania.networkcorelib.gateway.GatewayResponse

/**
 * Subclasses GatewayResponse, so it can be passed wherever that type is expected.
 */
class P2PTransferRequestResponse(val requeststatus: List<TransferRequest>? = null) : GatewayResponse() {
    class TransferRequest(
        val responsecode: String? = null,
        val transferrequestid: String? = null,
        val requestor: String? = null,
        val requestee: String? = null,
        val transfertoken: String? = null,
        val errorcode: String? = null,
        val transferrequeststatus: String? = null
    )
}
