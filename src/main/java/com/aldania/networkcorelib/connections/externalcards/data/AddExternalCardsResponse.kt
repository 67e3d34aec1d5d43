/*
 * Holds the reply to adding an external card on top of GatewayResponse; every field is nullable
 * and defaults to null.
 */
package com.aldania.networkcorelib.connections.externalcards.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class AddExternalCardsResponse (val bankname: String? = null, val network: String? = null,
    val fundingeligible: Boolean? = null, val withdrawaleligible:Boolean? = null,
    val cardid: String? = null): GatewayResponse()
