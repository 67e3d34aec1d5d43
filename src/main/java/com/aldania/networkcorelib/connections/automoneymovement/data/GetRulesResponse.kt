/*
 * Lists AmmRule entries with a rule limit. When absent, these default to 0 and to null rather than
 * an empty list.
 */
package com.aldania.networkcorelib.connections.automoneymovement.data

import com.aldania.networkcorelib.gateway.GatewayResponse

@Suppress("unused")
class GetRulesResponse(
    var maxnumberammrules: Int? = 0,
    var rules: ArrayList<AmmRule>? = null) : GatewayResponse()
