// Stand-in for Plaid Link's LinkTokenConfiguration (part of the Plaid Link stand-in, see OpenPlaidLink): the link
// token Link opens with.
package com.plaid.link.configuration

class LinkTokenConfiguration private constructor(val token: String) {

    class Builder {
        private var token: String? = null

        fun token(token: String) = apply { this.token = token }

        fun build() = LinkTokenConfiguration(requireNotNull(token) { "A link token is required" })
    }
}
