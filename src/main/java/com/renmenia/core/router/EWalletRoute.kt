/*
 * Route to the e-wallet fragment whose bundle carries the account id, the last four PAN digits and
 * request code 23333, the same value it passes as requestCode. Equality, hash and text come from
 * the two strings and requestCode, not from the bundle.
 */
package com.renmenia.core.router

import androidx.core.os.bundleOf

class EWalletRoute(
    val accountId: String,
    val last4Pan: String,
) : BaseRoute(
    route = "/ewallet/EWalletFragment",
    bundle = bundleOf(
        "ewallet_account_id" to accountId,
        "ewallet_last_4_pan" to last4Pan,
        "ewallet_request_code" to 23333
    ),
    requestCode = 23333,
) {

    /**
     * Combines the same three values equals compares, using multiplier 31, so equal routes always
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = accountId.hashCode()
        result = result * 31 + last4Pan.hashCode()
        return result * 31 + requestCode.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EWalletRoute) return false
        if (accountId != other.accountId) return false
        if (last4Pan != other.last4Pan) return false
        return requestCode == other.requestCode
    }

    override fun toString(): String =
        "EWallet(accountId=$accountId, last4Pan=$last4Pan, requestCode=$requestCode)"
}
