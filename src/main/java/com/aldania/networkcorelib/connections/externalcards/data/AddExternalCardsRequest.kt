/*
 * Holds the body for adding an external card; every field has a default, so callers set only what
 * they have, and action starts as "ADD".
 */
package com.aldania.networkcorelib.connections.externalcards.data

data class AddExternalCardsRequest(
    val action: String = "ADD",
    val address: String = "",
    val city: String = "",
    val expirationdate: Expirationdate? = null,
    val firstname: String = "",
    val lastname: String = "",
    val nickname: String = "",
    val pan: String = "",
    val state: String = "",
    val zipcode: String = ""
) {
    /**
     * The month and year are kept as strings and have no defaults; the outer field may stay null.
     */
    data class Expirationdate(
        val month: String,
        val year: String
    )
}
