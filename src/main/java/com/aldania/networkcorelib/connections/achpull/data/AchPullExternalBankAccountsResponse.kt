package com.aldania.networkcorelib.connections.achpull.data

import com.aldania.networkcorelib.gateway.GatewayResponse

import java.util.ArrayList

/**
 * hasexternalaccounts is its own field and is not computed from bankaccounts, so check each one
 * separately.
 */
data class AchPullExternalBankAccountsResponse(
        var bankaccounts: ArrayList<BankAccount>? = null, // list of external bank accounts
        var hasexternalaccounts: Boolean? = null, // true if there are external bank accounts
        var maxexternalbankaccountsallowed: Int? = null // how many external accounts are allowed

) : GatewayResponse()
