// Stand-in for Plaid Link's results (part of the Plaid Link stand-in, see OpenPlaidLink): a success with the public
// token, the institution and the accounts picked; an exit, with the error when Link failed.
package com.plaid.link.result

import android.net.Uri
import org.json.JSONArray

sealed class LinkResult {
    companion object {
        /** The result the page's plaidlink:// address gives (connected: a success; exit, or none: an exit). */
        fun from(address: Uri?): LinkResult {
            if (address?.host != "connected") {
                val code = address?.getQueryParameter("error_code")
                return LinkExit(code?.let { LinkError(LinkErrorCode(it)) })
            }
            val picked = JSONArray(address.getQueryParameter("accounts") ?: "[]")
            val accounts = (0 until picked.length()).map { i ->
                val account = picked.getJSONObject(i)
                LinkAccount(account.getString("_id"), account.optJSONObject("meta")?.optString("number"))
            }
            val institution = address.getQueryParameter("institution_id")
                ?.let { LinkInstitution(it, address.getQueryParameter("institution_name").orEmpty()) }
            return LinkSuccess(address.getQueryParameter("public_token").orEmpty(), LinkSuccessMetadata(accounts, institution))
        }
    }
}

class LinkSuccess(val publicToken: String, val metadata: LinkSuccessMetadata) : LinkResult()

class LinkExit(val error: LinkError?) : LinkResult()

class LinkSuccessMetadata(val accounts: List<LinkAccount>, val institution: LinkInstitution?)

class LinkAccount(val id: String, val mask: String?)

class LinkInstitution(val id: String, val name: String)

class LinkError(val errorCode: LinkErrorCode)

/** The error's code, as Link names it (INVALID_LINK_TOKEN, ...). */
class LinkErrorCode(private val code: String) {
    override fun toString() = code
}
