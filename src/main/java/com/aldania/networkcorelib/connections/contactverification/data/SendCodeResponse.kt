/*
 * Gateway response for sendCode, with coldtime defaulting to 0 and both string fields empty until
 * set.
 */
package com.aldania.networkcorelib.connections.contactverification.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class SendCodeResponse : GatewayResponse() {
    var coldtime = 0
    var contactverificationidentifier = ""
    var elevatetoken = ""
}
