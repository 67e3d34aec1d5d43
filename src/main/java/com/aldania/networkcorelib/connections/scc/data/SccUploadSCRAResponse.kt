/*
 * Gateway reply that adds no fields beyond what GatewayResponse holds.
 */
package com.aldania.networkcorelib.connections.scc.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class SccUploadSCRAResponse : GatewayResponse() {

}
