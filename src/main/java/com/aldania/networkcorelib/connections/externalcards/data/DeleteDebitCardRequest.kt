/*
 * Holds the id of the card to delete; it is a var that starts null so it can be set after
 * construction.
 */
package com.aldania.networkcorelib.connections.externalcards.data

data class DeleteDebitCardRequest (var externalcardidentifier: String? = null)
