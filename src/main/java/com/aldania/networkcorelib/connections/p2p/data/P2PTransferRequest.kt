/*
 * Wraps one nullable transfer request id, which defaults to null.
 */
package com.aldania.networkcorelib.connections.p2p.data

data class P2PTransferRequest(
    var transferrequestid: String? = null
)
