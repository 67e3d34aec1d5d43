/*
 * Gateway response for linking external accounts, holding one profile reference id and a list of
 * bank account reference ids.
 */
package com.aldania.networkcorelib.connections.achpull.data.LinkExternalAccount

import com.aldania.networkcorelib.gateway.GatewayResponse

import java.util.ArrayList

data class AchPullLinkExternalAccountResponse(
    var externalaccountprofilereferenceid: String? = null,
    var externalbankaccountreferenceids: ArrayList<String>? = null
) : GatewayResponse()
