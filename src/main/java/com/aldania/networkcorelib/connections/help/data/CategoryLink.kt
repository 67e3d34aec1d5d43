/*
 * Pairs a link's text with its URL. Both default to empty strings but still accept null.
 */
package com.aldania.networkcorelib.connections.help.data

data class CategoryLink(
    val text: String? = "",
    val url: String? = "")
