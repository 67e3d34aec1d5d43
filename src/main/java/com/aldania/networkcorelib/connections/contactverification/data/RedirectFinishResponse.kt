/*
 * Gateway response for redirectFinish, adding an isphonefound flag that is false by default.
 */
package com.aldania.networkcorelib.connections.contactverification.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class RedirectFinishResponse : GatewayResponse() {
    var isphonefound = false
}
