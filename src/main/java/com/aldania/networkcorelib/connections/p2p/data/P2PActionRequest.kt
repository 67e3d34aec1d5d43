/*
 * Holds one nullable transfer token for a P2P action, defaulting to empty.
 */
package com.aldania.networkcorelib.connections.p2p.data

data class P2PActionRequest(
    var transfertoken: String? = ""
)
