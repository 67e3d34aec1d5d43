/*
 * Response for leaving a message, with a nullable isSuccess flag.
 */
package com.aldania.networkcorelib.connections.conversation.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class LeaveMessageResponse : GatewayResponse() {
    val isSuccess: Boolean? = null
}
