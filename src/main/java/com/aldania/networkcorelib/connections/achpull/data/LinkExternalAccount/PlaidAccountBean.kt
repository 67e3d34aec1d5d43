/*
 * Account record with an id, a type, a subtype and nested name and number fields, all of which
 * default to null.
 */
package com.aldania.networkcorelib.connections.achpull.data.LinkExternalAccount

data class PlaidAccountBean(
    val _id: String? = null,
    val meta: MetaBean? = null,
    val subtype: String? = null,
    val type: String? = null
) {
    data class MetaBean(
        val name: String? = null,
        val number: String? = null
    )
}
