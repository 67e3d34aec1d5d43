/*
 * Gateway response holding a redirect target URL; @Transient makes the exception field a JVM
 * transient field, so serializers that skip such fields leave it out.
 */
package com.aldania.networkcorelib.connections.contactverification.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class RedirectResponse(
    var redirecttargeturl : String = "",
    @Transient var exception : Exception? = null) : GatewayResponse()
