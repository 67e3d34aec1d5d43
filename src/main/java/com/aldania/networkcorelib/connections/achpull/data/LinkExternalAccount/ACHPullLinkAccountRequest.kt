/*
 * Request that carries a public token and the bank accounts chosen for linking, each with its
 * institution id, institution name and external account id.
 */
package com.aldania.networkcorelib.connections.achpull.data.LinkExternalAccount

class ACHPullLinkAccountRequest {
    var publictoken: String? = null
    var selectedbankaccounts: List<ExternalAccount>? = null
    var version = 1

    class ExternalAccount(
        var institutionid: String? = null,
        var institutionname: String? = null,
        var externalbankaccountid: String? = null
    )
}
