/*
 * Request body holding the identity number to be verified.
 */
package com.aldania.networkcorelib.connections.vault.data

data class VerifyIdentityRequest(val idnumber: String)
